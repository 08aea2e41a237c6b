/*
 * Forwards runnables to a delegate executor. If submission throws a runtime exception, the pending
 * task is settled first: cancelAction runs if cancelCheck reports cancellation, otherwise the
 * exception goes to completer.a_4.u. The exception is then rethrown to the submitter.
 */
package mlkit.tasks.executor;

import d.d.b.b.m.a;
import d.d.b.b.m.k_2;
import d.d.b.b.m.q;

import java.util.concurrent.Executor;

public final class FallbackExecutor implements Executor {
    public final Executor delegate;
    public final q cancelCheck;
    public final a cancelAction;
    public final k_2 completer;

    public FallbackExecutor(Executor delegate, q cancelCheck, a cancelAction, k_2 completer) {
        this.delegate = delegate;
        this.cancelCheck = cancelCheck;
        this.cancelAction = cancelAction;
        this.completer = completer;
    }

    @Override
    public final void execute(Runnable runnable) {
        Executor delegate = this.delegate;
        q cancelCheck = this.cancelCheck;
        a cancelAction = this.cancelAction;
        k_2 completer = this.completer;

        try {
            // A successful submission adds nothing here; the runnable itself must settle the
            // completer.
            delegate.execute(runnable);
        } catch (RuntimeException e) {
            if (cancelCheck.a()) {
                cancelAction.a();
            } else {
                completer.a_4.u(e);
            }
            // Rethrowing lets the caller see the rejection as well as the completer.
            throw e;
        }
    }
}
