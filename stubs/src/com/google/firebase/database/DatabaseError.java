// Stand-in for Firebase Realtime Database (not served here): an error given to onCancelled
// (never raised by this stand-in, which has no rules or network).
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    public DatabaseError(String message) {
        this.message = message;
    }

    public String getMessage() { return message; }

    public DatabaseException toException() { return new DatabaseException("Firebase Database error: " + message); }
}
