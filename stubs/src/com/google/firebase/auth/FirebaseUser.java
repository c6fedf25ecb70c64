// Stand-in for Firebase Auth (not served here): the signed-in user, known only by uid.
package com.google.firebase.auth;

public class FirebaseUser {
    private final String uid;

    FirebaseUser(String uid) { this.uid = uid; }

    public String getUid() { return uid; }
}
