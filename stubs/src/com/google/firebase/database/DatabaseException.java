// Stand-in for Firebase Realtime Database (not served here): its unchecked exception.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    private static final long serialVersionUID = 1L;

    public DatabaseException(String message) { super(message); }

    public DatabaseException(String message, Throwable cause) { super(message, cause); }
}
