// Stand-in for com.google.firebase.database.ValueEventListener (Firebase Realtime Database, not
// served by the registry): receives the data read by the Query stand-in.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot snapshot);

    void onCancelled(DatabaseError error);
}
