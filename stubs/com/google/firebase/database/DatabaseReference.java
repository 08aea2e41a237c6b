// Stand-in for com.google.firebase.database.DatabaseReference (Firebase Realtime Database, not
// served by the registry): a path in the FirebaseDatabase stand-in's in-memory tree that can be
// written, extended and changed in transactions.
package com.google.firebase.database;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {
    private static long lastPushId;

    DatabaseReference(FirebaseDatabase database, List<String> path) {
        super(database, path);
    }

    /** A reference below this one; the path may hold several keys separated by '/'. */
    public DatabaseReference child(String pathString) {
        List<String> childPath = new ArrayList<>(path);
        for (String key : pathString.split("/")) {
            if (!key.isEmpty()) {
                childPath.add(ValueMapper.checkKey(key));
            }
        }
        return new DatabaseReference(database, childPath);
    }

    /** A child with a new unique key; keys made later sort after keys made earlier. */
    public DatabaseReference push() {
        long id;
        synchronized (DatabaseReference.class) {
            lastPushId = Math.max(System.currentTimeMillis() * 1000, lastPushId + 1);
            id = lastPushId;
        }
        // Keys are '-' plus a base-36 number, not the real client's 20-character push IDs.
        return child("-" + Long.toString(id, 36));
    }

    /** Stores the value (null deletes); a value that cannot be stored throws DatabaseException. */
    public Task<Void> setValue(Object value) {
        database.write(path, ValueMapper.toNode(value));
        return Tasks.forResult(null);
    }

    /**
     * Runs the handler on the current data and stores what it leaves in the MutableData. No other
     * write can come between the read and the write. onComplete runs on the main thread.
     */
    public void runTransaction(Transaction.Handler handler) {
        DatabaseError error = null;
        boolean committed = false;
        Object node;
        synchronized (database) {
            MutableData data = new MutableData(database.read(path));
            try {
                // Called once on the calling thread; the real client may call it more than once,
                // off the main thread.
                Transaction.Result result = handler.doTransaction(data);
                if (result != null) {
                    database.write(path, result.data.node);
                    committed = true;
                }
            } catch (RuntimeException e) {
                error = new DatabaseError(e.toString());
            }
            node = database.read(path);
        }
        DatabaseError completionError = error;
        boolean completionCommitted = committed;
        database.postToMain(() -> handler.onComplete(completionError, completionCommitted, new DataSnapshot(node)));
    }
}
