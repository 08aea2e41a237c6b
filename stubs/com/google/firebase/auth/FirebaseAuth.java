// Stand-in for com.google.firebase.auth.FirebaseAuth (Firebase Authentication, not served by the
// registry): anonymous sign-in on this machine that always succeeds, with no server behind it.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class FirebaseAuth {
    private static FirebaseAuth instance;

    private FirebaseUser currentUser;

    private FirebaseAuth() {
    }

    public static synchronized FirebaseAuth getInstance() {
        if (instance == null) {
            instance = new FirebaseAuth();
        }
        return instance;
    }

    /** The signed-in user, or null before a sign-in has completed. */
    public synchronized FirebaseUser getCurrentUser() {
        return currentUser;
    }

    /**
     * Signs in as a new anonymous user, or keeps the user already signed in. The user is set
     * before the task completes, so completion listeners (run on the main thread) see it.
     */
    public Task<AuthResult> signInAnonymously() {
        synchronized (this) {
            if (currentUser == null) {
                currentUser = new FirebaseUser();
            }
        }
        // The task is complete when returned; the real one completes after a server reply.
        TaskCompletionSource<AuthResult> source = new TaskCompletionSource<>();
        source.setResult(new AuthResult() {
        });
        return source.getTask();
    }
}
