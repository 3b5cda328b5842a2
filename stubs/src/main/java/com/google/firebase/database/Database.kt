// Plain in-process stand-in for Firebase Realtime Database, written from the app's callers.
package com.google.firebase.database

import com.google.firebase.Firebase

/** The process-wide database, as `Firebase.database`. */
val Firebase.database: FirebaseDatabase
    get() = FirebaseDatabase.getInstance()
