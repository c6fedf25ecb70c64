// Stand-in for Firebase Realtime Database (not served here): listeners are called on the main
// thread (posted to the main Looper) with the data as it is when they run; nothing writes the tree.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Query {
    private static final Map<String, List<Object>> LIVE = new HashMap<>(); // path -> live listeners
    final String path;

    Query(String path) { this.path = path; }

    public DatabaseReference getRef() { return new DatabaseReference(path); }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        register(listener);
        post(listener, () -> listener.onDataChange(snapshot()));
        return listener;
    }

    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onDataChange(snapshot()));
    }

    /** Gives each child, in key order, to onChildAdded with the key of the child before it. */
    public ChildEventListener addChildEventListener(ChildEventListener listener) {
        register(listener);
        post(listener, () -> {
            String previous = null;
            for (DataSnapshot child : snapshot().getChildren()) {
                if (!isLive(listener)) return;
                listener.onChildAdded(child, previous);
                previous = child.getKey();
            }
        });
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) { unregister(listener); }

    public void removeEventListener(ChildEventListener listener) { unregister(listener); }

    DataSnapshot snapshot() { return new DataSnapshot(getRef(), StandInData.databaseNode(path)); }

    private void post(Object listener, Runnable delivery) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (isLive(listener)) delivery.run();
        });
    }

    private void register(Object listener) {
        synchronized (LIVE) {
            LIVE.computeIfAbsent(path, k -> new ArrayList<>()).add(listener);
        }
    }

    private void unregister(Object listener) {
        synchronized (LIVE) {
            List<Object> l = LIVE.get(path);
            if (l != null) l.removeIf(o -> o == listener);
        }
    }

    private boolean isLive(Object listener) {
        synchronized (LIVE) {
            List<Object> l = LIVE.get(path);
            return l != null && l.stream().anyMatch(o -> o == listener);
        }
    }
}
