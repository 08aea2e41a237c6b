/*
 * Wraps each runnable in ThreadLocalDequeRunnable, so every thread this factory creates installs
 * its deque first.
 */
package mlkit.tasks.executor;

import java.util.concurrent.ThreadFactory;

public final class WrappingThreadFactory implements ThreadFactory {
    public final ThreadFactory delegateFactory;

    public WrappingThreadFactory(ThreadFactory delegateFactory) {
        this.delegateFactory = delegateFactory;
    }

    @Override
    public final Thread newThread(Runnable runnable) {
        // The wrapper, not the raw runnable, becomes the thread body, and thread creation itself
        // stays with the delegate factory.
        return this.delegateFactory.newThread(new ThreadLocalDequeRunnable(runnable));
    }
}
