// Stand-in for Firebase Realtime Database (not served here): the tree comes from the "database"
// part of the JSON file named by the system property "firebase.data" (see StandInData).
package com.google.firebase.database;

import com.google.firebase.StandInData;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    private FirebaseDatabase() {}

    /** The default database; re-reads the data file when "firebase.data" names another file. */
    public static FirebaseDatabase getInstance() {
        StandInData.ensureLoaded();
        return INSTANCE;
    }

    public DatabaseReference getReference(String path) { return new DatabaseReference(path); }
}
