/*
 * Gives each worker thread a fresh, empty ArrayDeque in TaskDeques.threadDeque before its body
 * runs.
 */
package mlkit.tasks.executor;

import java.util.ArrayDeque;

public final class ThreadLocalDequeRunnable implements Runnable {
    public final Runnable delegate;

    public ThreadLocalDequeRunnable(Runnable delegate) {
        this.delegate = delegate;
    }

    @Override
    public final void run() {
        Runnable delegate = this.delegate;
        // Must come before the delegate runs so that DequeRemoveRunnable finds a deque on this
        // thread.
        TaskDeques.threadDeque.set(new ArrayDeque());
        delegate.run();
    }
}
