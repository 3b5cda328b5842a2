// Plain in-process stand-in for Firebase Realtime Database, written from the app's callers.
package com.google.firebase.database;

import java.util.Collections;
import java.util.List;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    /** A new copy each call: Map<String, Object> for a subtree, the scalar as written, or null. */
    public Object getValue() {
        // Numbers stay as written, unlike Firebase, which gives Long or Double.
        return FirebaseDatabase.copy(value);
    }

    /** The value if it is of the given type (primitive classes mean their boxes), else null. */
    @SuppressWarnings("unchecked")
    public <T> T getValue(Class<T> valueType) {
        // Mismatches give null; Firebase converts or throws.
        Object v = getValue();
        Class<?> c = valueType == boolean.class ? Boolean.class : valueType == long.class ? Long.class
                : valueType == int.class ? Integer.class : valueType == double.class ? Double.class : valueType;
        return c.isInstance(v) ? (T) v : null;
    }

    public DataSnapshot child(String path) {
        List<String> p = FirebaseDatabase.split(Collections.<String>emptyList(), path);
        return new DataSnapshot(FirebaseDatabase.get(value, p));
    }

    public boolean exists() {
        return value != null;
    }
}
