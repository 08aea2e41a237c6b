/*
 * A shared Callable that reads the static f field of MobileVisionBase and returns null, doing
 * nothing else.
 */
package vision.image.util;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import d.d.b.b.f.o.h_2;

import java.util.concurrent.Callable;

public final class NoOpTask implements Callable {
    public static final NoOpTask INSTANCE = new NoOpTask();

    @Override
    public final Object call() {
        h_2 logger = MobileVisionBase.f;
        return null;
    }
}
