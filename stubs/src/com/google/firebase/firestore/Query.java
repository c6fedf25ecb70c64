// Stand-in for Cloud Firestore (not served here): a collection read in document-id order, or by
// orderBy fields (documents lacking an orderBy field are left out, as Firestore does).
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
    private final List<String> orderFields;
    private final List<Direction> orderDirections;

    Query(FirebaseFirestore firestore, String path, List<String> orderFields, List<Direction> orderDirections) {
        this.firestore = firestore;
        this.path = path;
        this.orderFields = orderFields;
        this.orderDirections = orderDirections;
    }

    public Query orderBy(String field, Direction direction) {
        List<String> f = new ArrayList<>(orderFields);
        List<Direction> d = new ArrayList<>(orderDirections);
        f.add(field);
        d.add(direction);
        return new Query(firestore, path, f, d);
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
            outer:
            for (Map.Entry<String, Map<String, Object>> e : StandInData.collection(path).entrySet()) {
                for (String f : orderFields) if (!e.getValue().containsKey(f)) continue outer;
                docs.add(new QueryDocumentSnapshot(new DocumentReference(firestore, path, e.getKey()),
                        StandInData.toFields(e.getValue())));
            }
        }
        Comparator<QueryDocumentSnapshot> byId = Comparator.comparing(DocumentSnapshot::getId);
        boolean lastDescending = !orderDirections.isEmpty()
                && orderDirections.get(orderDirections.size() - 1) == Direction.DESCENDING;
        docs.sort((a, b) -> {
            for (int i = 0; i < orderFields.size(); i++) {
                int c = compareValues(a.get(orderFields.get(i)), b.get(orderFields.get(i)));
                if (c != 0) return orderDirections.get(i) == Direction.DESCENDING ? -c : c;
            }
            int c = byId.compare(a, b);
            return lastDescending ? -c : c;
        });
        return docs;
    }

    /** Firestore's value order, for the kinds stored here: null, booleans, numbers, strings, the rest. */
    private static int compareValues(Object a, Object b) {
        int ra = rank(a), rb = rank(b);
        if (ra != rb) return Integer.compare(ra, rb);
        if (a instanceof Boolean) return Boolean.compare((Boolean) a, (Boolean) b);
        if (a instanceof Number) return Double.compare(((Number) a).doubleValue(), ((Number) b).doubleValue());
        if (a instanceof String) return ((String) a).compareTo((String) b);
        return 0;
    }

    private static int rank(Object v) {
        return v == null ? 0 : v instanceof Boolean ? 1 : v instanceof Number ? 2 : v instanceof String ? 3 : 4;
    }
}
