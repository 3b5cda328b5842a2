// Plain in-process stand-in for Firebase Realtime Database, written from the app's callers.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
