/*
 * A Callable that runs one BitmapImage through the detector's B.e call inside a named trace and
 * returns the result. The trace starts before the call and is closed on both success and failure,
 * so it is never left open.
 */
package vision.image.util;

import com.google.android.gms.internal.mlkit_vision_common.zzkn;
import com.google.mlkit.vision.common.internal.MobileVisionBase;

import vision.image.BitmapImage;

import java.util.Objects;
import java.util.concurrent.Callable;

public final class DetectorTask implements Callable {
    public final MobileVisionBase detector;
    public final BitmapImage image;

    public DetectorTask(MobileVisionBase mobileVisionBase, BitmapImage image) {
        detector = mobileVisionBase;
        this.image = image;
    }

    @Override
    public final Object call() throws d.d.f.a.a {
        MobileVisionBase detector = this.detector;
        BitmapImage image = this.image;
        // Throws NullPointerException for a null detector before any trace is created.
        Objects.requireNonNull(detector);
        zzkn trace = zzkn.zze("detectorTaskWithResource#run");
        trace.zzb();
        Object result;
        try {
            result = detector.B.e(image);
        } catch (Throwable error) {
            // A failure while closing must not hide the detector's own error, so it is caught here
            // and the original error is rethrown below.
            try {
                trace.close();
            } catch (Throwable closeError) {
                // Attach the close failure as a suppressed exception where the runtime supports it.
                try {
                    // If the reflective lookup or the call fails, the close error is dropped
                    // silently and only the original error propagates.
                    Throwable.class.getDeclaredMethod("addSuppressed", new Class[]{Throwable.class}).invoke(error, new Object[]{closeError});
                } catch (Exception ignored) {
                }
            }
            throw error;
        }
        trace.close();
        return result;
    }
}
