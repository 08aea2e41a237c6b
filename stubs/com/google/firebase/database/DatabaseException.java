// Stand-in for com.google.firebase.database.DatabaseException (Firebase Realtime Database, not
// served by the registry): thrown by the stand-in for a key, value or type it cannot handle.
package com.google.firebase.database;

public class DatabaseException extends RuntimeException {
    public DatabaseException(String message) {
        super(message);
    }
}
