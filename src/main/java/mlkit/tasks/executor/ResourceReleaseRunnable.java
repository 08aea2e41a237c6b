/*
 * Drops one reference to a ModelResource, releasing the model and clearing its loaded flag when
 * the count reaches zero. It then calls zzma.zza and settles completer.a_4 with null.
 */
package mlkit.tasks.executor;

import com.google.android.gms.internal.mlkit_common.zzma;

import d.d.b.b.d.a;
import d.d.b.b.m.k_2;

public final class ResourceReleaseRunnable implements Runnable {
    public final ModelResource resource;
    public final k_2 completer;

    public ResourceReleaseRunnable(ModelResource resource, k_2 completer) {
        this.resource = resource;
        this.completer = completer;
    }

    @Override
    public final void run() {
        ModelResource resource = this.resource;
        k_2 completer = this.completer;
        int remaining = resource.refCount.decrementAndGet();
        a.n(remaining >= 0);
        // Counts 2 to 1 keep the model; only 1 to 0 releases it.
        if (remaining == 0) {
            resource.release();
            // Clearing the flag makes the next CancellableTaskRunnable call load() again.
            resource.loaded.set(false);
        }

        zzma.zza();
        // The completer is settled with null whether or not a release happened.
        completer.a_4.v(null);
    }
}
