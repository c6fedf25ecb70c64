// Stand-in for Firebase Realtime Database (not served here): the data at one location.
package com.google.firebase.database;

import com.google.firebase.StandInData;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DataSnapshot {
    private final DatabaseReference ref;
    private final Object value; // TreeMap in key order, String, Long, Double, Boolean, or null

    DataSnapshot(DatabaseReference ref, Object value) {
        this.ref = ref;
        this.value = value;
    }

    public String getKey() { return ref.getKey(); }

    /** A String, a boxed number or Boolean, or a model filled by bean property; null when missing. */
    public <T> T getValue(Class<T> valueType) {
        try {
            return StandInData.convert(value, valueType);
        } catch (IllegalArgumentException e) {
            throw new DatabaseException(e.getMessage(), e);
        }
    }

    /** The children in key order. */
    public Iterable<DataSnapshot> getChildren() {
        List<DataSnapshot> out = new ArrayList<>();
        if (value instanceof Map)
            for (Map.Entry<?, ?> e : ((Map<?, ?>) value).entrySet())
                out.add(new DataSnapshot(ref.child((String) e.getKey()), e.getValue()));
        return out;
    }
}
