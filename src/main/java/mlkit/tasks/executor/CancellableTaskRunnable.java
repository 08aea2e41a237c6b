/*
 * Runs a callable against a shared ModelResource. The resource is loaded on first use, tracked by
 * its loaded flag. cancelCheck is consulted before loading, after loading, after the call and on
 * failure. When it reports cancellation, cancelAction runs instead of completer.a_4 being settled.
 */
package mlkit.tasks.executor;

import d.d.b.b.m.a;
import d.d.b.b.m.k_2;
import d.d.b.b.m.q;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class CancellableTaskRunnable implements Runnable {
    public final ModelResource resource;
    public final q cancelCheck;
    public final a cancelAction;
    public final Callable callable;
    public final k_2 completer;

    public CancellableTaskRunnable(ModelResource resource, q cancelCheck, a cancelAction, Callable callable, k_2 completer) {
        this.resource = resource;
        this.cancelCheck = cancelCheck;
        this.cancelAction = cancelAction;
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        ModelResource resource = this.resource;
        q cancelCheck = this.cancelCheck;
        a cancelAction = this.cancelAction;
        Callable callable = this.callable;
        k_2 completer = this.completer;

        // A null resource fails here, before any cancellation check.
        Objects.requireNonNull(resource);
        // A task cancelled before it starts neither loads the model nor calls the callable.
        if (cancelCheck.a()) {
            cancelAction.a();
        } else {
            try {
                Object result;
                try {
                    // The flag is set only after load() returns, so a load that throws is
                    // attempted again by the next task.
                    if (!resource.loaded.get()) {
                        resource.load();
                        resource.loaded.set(true);
                    }

                    // Checked again because loading can take long, and the result would be
                    // discarded anyway.
                    if (cancelCheck.a()) {
                        cancelAction.a();
                        return;
                    }

                    result = callable.call();
                } catch (RuntimeException e) {
                    d.d.f.a.a wrapped = new d.d.f.a.a("Internal error has occurred when executing ML Kit tasks", 13, e);
                    throw wrapped;
                }

                // A cancellation during the call discards the computed result.
                if (cancelCheck.a()) {
                    cancelAction.a();
                } else {
                    completer.a_4.v(result);
                }
            } catch (Exception e) {
                if (cancelCheck.a()) {
                    cancelAction.a();
                } else {
                    completer.a_4.u(e);
                }
            }
        }
    }
}
