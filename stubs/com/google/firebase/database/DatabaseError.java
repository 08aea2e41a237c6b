// Stand-in for com.google.firebase.database.DatabaseError (Firebase Realtime Database, not served
// by the registry): reports a transaction handler of the stand-in that threw.
package com.google.firebase.database;

public class DatabaseError {
    private final String message;

    DatabaseError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "DatabaseError: " + message;
    }
}
