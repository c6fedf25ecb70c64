// Stand-in for Cloud Firestore (not served here): one document's data as read.
package com.google.firebase.firestore;

import com.google.firebase.StandInData;

import java.util.Map;

public class DocumentSnapshot {
    private final DocumentReference reference;
    private final Map<String, Object> data; // null when the document does not exist

    DocumentSnapshot(DocumentReference reference, Map<String, Object> data) {
        this.reference = reference;
        this.data = data;
    }

    public String getId() { return reference.getId(); }

    public DocumentReference getReference() { return reference; }

    public Object get(String field) { return data == null ? null : data.get(field); }

    /** A model filled by bean property (honouring @PropertyName); null when the document does not exist. */
    public <T> T toObject(Class<T> valueType) { return data == null ? null : StandInData.convert(data, valueType); }

    boolean sameData(DocumentSnapshot other) { return data == null ? other.data == null : data.equals(other.data); }
}
