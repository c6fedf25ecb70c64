// Stand-in for Cloud Firestore (not served here): collections come from the "firestore" part of the
// JSON file named by the system property "firebase.data" (see StandInData); writes stay in memory.
// Snapshot listeners are called on the main thread (posted to the main Looper) after each write
// that changes their query's results.
package com.google.firebase.firestore;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirebaseFirestore {
    private static final FirebaseFirestore INSTANCE = new FirebaseFirestore();
    private static final List<Registration> LIVE = new ArrayList<>();

    private FirebaseFirestore() {}

    /** The default instance; re-reads the data file when "firebase.data" names another file. */
    public static FirebaseFirestore getInstance() {
        StandInData.ensureLoaded();
        return INSTANCE;
    }

    /** A collection by path; the path may name a subcollection ("AllBookings/doc id/book"). */
    public CollectionReference collection(String collectionPath) {
        return new CollectionReference(this, StandInData.normPath(collectionPath));
    }

    /** Stores (or, with null fields, deletes) one document and tells the listeners of its collection. */
    static void write(String collectionPath, String id, Map<String, Object> fields) {
        synchronized (StandInData.class) {
            if (fields == null) StandInData.collection(collectionPath).remove(id);
            else StandInData.collection(collectionPath).put(id, fields);
        }
        List<Registration> affected = new ArrayList<>();
        synchronized (LIVE) {
            for (Registration r : LIVE) if (r.query.path.equals(collectionPath)) affected.add(r);
        }
        for (Registration r : affected) r.post();
    }

    static ListenerRegistration listen(Query query, EventListener<QuerySnapshot> listener) {
        Registration r = new Registration(query, listener);
        synchronized (LIVE) {
            LIVE.removeIf(old -> old.generation != r.generation); // left from an earlier data file
            LIVE.add(r);
        }
        r.post();
        return r;
    }

    private static final class Registration implements ListenerRegistration {
        final Query query;
        final EventListener<QuerySnapshot> listener;
        final int generation = StandInData.generation();
        List<QueryDocumentSnapshot> delivered; // what the listener has seen, null before the first event
        volatile boolean removed;

        Registration(Query query, EventListener<QuerySnapshot> listener) {
            this.query = query;
            this.listener = listener;
        }

        void post() {
            new Handler(Looper.getMainLooper()).post(this::deliver);
        }

        /** Sends the changes since the last event; the first event lists every document as ADDED. */
        private void deliver() {
            if (removed || generation != StandInData.generation()) return;
            List<QueryDocumentSnapshot> now = query.run();
            List<DocumentChange> changes = DocumentChange.diff(delivered, now);
            if (delivered != null && changes.isEmpty()) return;
            delivered = now;
            listener.onEvent(new QuerySnapshot(now, changes), null);
        }

        @Override
        public void remove() {
            removed = true;
            synchronized (LIVE) {
                LIVE.remove(this);
            }
        }
    }
}
