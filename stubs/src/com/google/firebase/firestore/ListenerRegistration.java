// Stand-in for Cloud Firestore (not served here): a live snapshot listener.
package com.google.firebase.firestore;

public interface ListenerRegistration {
    /** Stops the listener; events already posted but not yet run are dropped. */
    void remove();
}
