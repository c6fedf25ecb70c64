// Stand-in for Cloud Firestore (not served here): its checked exception (never raised here).
package com.google.firebase.firestore;

public class FirebaseFirestoreException extends Exception {
    private static final long serialVersionUID = 1L;

    public FirebaseFirestoreException(String message) { super(message); }
}
