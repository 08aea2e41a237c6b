/*
 * Hands its task, together with the deque then held in TaskDeques.threadDeque, to
 * TaskDeques.runQueued, reading the deque at run time.
 */
package mlkit.tasks.executor;

import java.util.Deque;

public final class DequeRemoveRunnable implements Runnable {
    public final Runnable task;

    public DequeRemoveRunnable(Runnable task) {
        this.task = task;
    }

    @Override
    public final void run() {
        Runnable task = this.task;
        TaskDeques.runQueued((Deque) TaskDeques.threadDeque.get(), task);
    }
}
