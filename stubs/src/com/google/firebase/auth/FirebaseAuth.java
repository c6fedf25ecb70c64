// Stand-in for Firebase Auth (not served here): sign-in is not rebuilt; the signed-in user is the
// uid named by the system property "firebase.uid", read at each call (unset or empty: signed out).
package com.google.firebase.auth;

public class FirebaseAuth {
    public static final String UID_PROPERTY = "firebase.uid";
    private static final FirebaseAuth INSTANCE = new FirebaseAuth();

    private FirebaseAuth() {}

    public static FirebaseAuth getInstance() { return INSTANCE; }

    public FirebaseUser getCurrentUser() {
        String uid = System.getProperty(UID_PROPERTY, "");
        return uid.isEmpty() ? null : new FirebaseUser(uid);
    }
}
