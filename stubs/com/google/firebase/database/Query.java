// Stand-in for com.google.firebase.database.Query (Firebase Realtime Database, not served by the
// registry): a location in the FirebaseDatabase stand-in's in-memory tree that can be read once.
package com.google.firebase.database;

import java.util.List;

public class Query {
    final FirebaseDatabase database;
    final List<String> path;

    Query(FirebaseDatabase database, List<String> path) {
        this.database = database;
        this.path = path;
    }

    /** Reads the data at this location and hands it to the listener on the main thread. */
    public void addListenerForSingleValueEvent(ValueEventListener listener) {
        database.postToMain(() -> listener.onDataChange(new DataSnapshot(database.read(path))));
    }
}
