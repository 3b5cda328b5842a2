// Plain in-process stand-in for Firebase Realtime Database, written from the app's callers.
package com.google.firebase.database;

import java.util.List;

public class DatabaseReference {
    private final FirebaseDatabase db;
    private final List<String> path;

    DatabaseReference(FirebaseDatabase db, List<String> path) {
        this.db = db;
        this.path = path;
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(db, FirebaseDatabase.split(path, pathString));
    }

    /** Stores a copy of value (maps as a tree); null removes the node. */
    public void setValue(Object value) {
        // Applied at once with no result, unlike Firebase's setValue, which returns a Task.
        db.set(path, value);
    }

    public ValueEventListener addValueEventListener(ValueEventListener listener) {
        db.add(path, listener);
        return listener;
    }

    public void removeEventListener(ValueEventListener listener) {
        db.remove(path, listener);
    }
}
