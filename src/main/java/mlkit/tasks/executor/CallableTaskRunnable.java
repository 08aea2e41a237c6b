/*
 * Runs a Callable and settles completer.a_4 with the outcome. A normal result goes to v, a
 * d.d.f.a.a goes to u unchanged, and any other Exception is wrapped with code 13 first.
 */
package mlkit.tasks.executor;

import d.d.b.b.m.k_2;

import java.util.concurrent.Callable;

public final class CallableTaskRunnable implements Runnable {
    public final Callable callable;
    public final k_2 completer;

    public CallableTaskRunnable(Callable callable, k_2 completer) {
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public final void run() {
        Callable callable = this.callable;
        k_2 completer = this.completer;

        Object result;
        try {
            result = callable.call();
        } catch (d.d.f.a.a e) {
            completer.a_4.u(e);
            return;
        } catch (Exception e) {
            d.d.f.a.a wrapped = new d.d.f.a.a("Internal error has occurred when executing ML Kit tasks", 13, e);
            completer.a_4.u(wrapped);
            return;
        }

        // Reached only after a normal return, and a null result is passed on as is; Errors are not
        // caught and propagate.
        completer.a_4.v(result);
    }
}
