// Stand-in for com.google.firebase.database.Transaction (Firebase Realtime Database, not served by
// the registry): the handler and result of a DatabaseReference.runTransaction of the stand-in.
package com.google.firebase.database;

public class Transaction {
    private Transaction() {
    }

    /** Commits the data the handler left in the MutableData. */
    public static Result success(MutableData resultData) {
        return new Result(resultData);
    }

    public interface Handler {
        Result doTransaction(MutableData currentData);

        void onComplete(DatabaseError error, boolean committed, DataSnapshot currentData);
    }

    public static class Result {
        final MutableData data;

        private Result(MutableData data) {
            this.data = data;
        }
    }
}
