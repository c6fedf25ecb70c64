// Stand-in for Cloud Firestore (not served here): a collection read in document-id order, or by one
// orderBy field (documents lacking it are left out, as Firestore does).
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { ASCENDING, DESCENDING }

    final FirebaseFirestore firestore;
    final String path;
    private final String orderField; // null: by document id
    private final Direction direction;

    Query(FirebaseFirestore firestore, String path, String orderField, Direction direction) {
        this.firestore = firestore;
        this.path = path;
        this.orderField = orderField;
        this.direction = direction;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(firestore, path, field, direction);
    }

    /** The current results; the task's listeners run on the main thread. */
    public Task<QuerySnapshot> get() {
        List<QueryDocumentSnapshot> docs = run();
        return Tasks.forResult(new QuerySnapshot(docs, DocumentChange.diff(null, docs)));
    }

    /** Posts the current results at once (all ADDED), then the changes after each write to this collection. */
    public ListenerRegistration addSnapshotListener(MetadataChanges changes, EventListener<QuerySnapshot> listener) {
        return FirebaseFirestore.listen(this, listener);
    }

    List<QueryDocumentSnapshot> run() {
        List<QueryDocumentSnapshot> docs = new ArrayList<>();
        synchronized (StandInData.class) {
            for (Map.Entry<String, Map<String, Object>> e : StandInData.collection(path).entrySet())
                if (orderField == null || e.getValue().containsKey(orderField))
                    docs.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path, e.getKey()),
                            StandInData.toFields(e.getValue())));
        }
        Comparator<QueryDocumentSnapshot> order = Comparator.comparing(DocumentSnapshot::getId);
        if (orderField != null) order = Comparator.<QueryDocumentSnapshot>comparingInt(d -> rank(d.get(orderField)))
                .thenComparing((a, b) -> compareValues(a.get(orderField), b.get(orderField))).thenComparing(order);
        docs.sort(direction == Direction.DESCENDING ? order.reversed() : order);
        return docs;
    }

    /** Firestore's value order within one kind: booleans, numbers, strings. */
    private static int compareValues(Object a, Object b) {
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    /** Firestore's order of kinds, for those stored here: null, booleans, numbers, strings, the rest. */
    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
