// Stand-in for Cloud Firestore (not served here): one document by collection path and id.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;

import java.util.Map;

public class DocumentReference {
    private final FirebaseFirestore firestore;
    private final String collectionPath;
    private final String id;

    DocumentReference(FirebaseFirestore firestore, String collectionPath, String id) {
        this.firestore = firestore;
        this.collectionPath = collectionPath;
        this.id = id;
    }

    public String getId() { return id; }

    public String getPath() { return collectionPath + "/" + id; }

    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(firestore, StandInData.normPath(getPath() + "/" + collectionPath));
    }

    /** Replaces the document's fields. */
    public Task<Void> set(Map<String, ?> data) {
        FirebaseFirestore.write(collectionPath, id, StandInData.toFields(data));
        return Tasks.forResult(null);
    }

    /** Deletes the document (its subcollections stay, as in Firestore). */
    public Task<Void> delete() {
        FirebaseFirestore.write(collectionPath, id, null);
        return Tasks.forResult(null);
    }
}
