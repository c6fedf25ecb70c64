// Stand-in for Firebase Realtime Database (not served here): a location in the tree.
package com.google.firebase.database;

import com.google.firebase.StandInData;

public class DatabaseReference extends Query {
    DatabaseReference(String path) { super(StandInData.normPath(path)); }

    public DatabaseReference child(String pathString) { return new DatabaseReference(path + "/" + pathString); }

    /** The last path segment, or null at the root. */
    public String getKey() { return path.isEmpty() ? null : path.substring(path.lastIndexOf('/') + 1); }
}
