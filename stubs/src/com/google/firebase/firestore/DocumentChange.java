// Stand-in for Cloud Firestore (not served here): one change in a query's results. Indexes are
// meant to be applied in list order: REMOVED takes oldIndex out, ADDED puts newIndex in, MODIFIED
// takes oldIndex out and puts newIndex in.
package com.google.firebase.firestore;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class DocumentChange {
    public enum Type { ADDED, MODIFIED, REMOVED }

    private final Type type;
    private final QueryDocumentSnapshot document;
    private final int oldIndex;
    private final int newIndex;

    DocumentChange(QueryDocumentSnapshot document, Type type, int oldIndex, int newIndex) {
        this.type = type;
        this.document = document;
        this.oldIndex = oldIndex;
        this.newIndex = newIndex;
    }

    public Type getType() { return type; }

    public QueryDocumentSnapshot getDocument() { return document; }

    public int getOldIndex() { return oldIndex; }

    public int getNewIndex() { return newIndex; }

    /**
     * The changes turning `before` (null: nothing seen yet) into `after`: first the removals, then the
     * added and modified documents in `after`'s order, each put just behind the documents already in
     * place, so applying them in turn yields `after`.
     */
    static List<DocumentChange> diff(List<QueryDocumentSnapshot> before, List<QueryDocumentSnapshot> after) {
        List<DocumentChange> out = new ArrayList<>();
        List<QueryDocumentSnapshot> work = before == null ? new ArrayList<>() : new ArrayList<>(before);
        Map<String, QueryDocumentSnapshot> next = new HashMap<>();
        for (QueryDocumentSnapshot d : after) next.put(d.getId(), d);
        for (int i = work.size() - 1; i >= 0; i--) {
            if (next.containsKey(work.get(i).getId())) continue;
            out.add(new DocumentChange(work.get(i), Type.REMOVED, i, -1));
            work.remove(i);
        }
        Set<String> settled = new HashSet<>(); // documents at their final place relative to each other
        Map<String, QueryDocumentSnapshot> old = new HashMap<>();
        for (QueryDocumentSnapshot d : work) old.put(d.getId(), d);
        for (QueryDocumentSnapshot d : after) {
            QueryDocumentSnapshot was = old.get(d.getId());
            if (was != null && was.sameData(d)) settled.add(d.getId());
        }
        String lastSettled = null;
        for (QueryDocumentSnapshot d : after) {
            String id = d.getId();
            if (settled.contains(id)) {
                lastSettled = id;
                continue;
            }
            int oldIndex = indexOf(work, id);
            if (oldIndex >= 0) work.remove(oldIndex);
            int newIndex = lastSettled == null ? 0 : indexOf(work, lastSettled) + 1;
            work.add(newIndex, d);
            out.add(new DocumentChange(d, oldIndex < 0 ? Type.ADDED : Type.MODIFIED, oldIndex, newIndex));
            settled.add(id);
            lastSettled = id;
        }
        return out;
    }

    private static int indexOf(List<QueryDocumentSnapshot> list, String id) {
        for (int i = 0; i < list.size(); i++) if (list.get(i).getId().equals(id)) return i;
        return -1;
    }
}
