/*
 * A shared f_2 whose onFailure passes a failed model preload to the static f field of
 * MobileVisionBase, together with the MobileVisionBase tag, a message and the exception.
 */
package vision.image.util;

import com.google.mlkit.vision.common.internal.MobileVisionBase;

import d.d.b.b.m.f_2;

public final class PreloadFailureListener implements f_2 {
    public static final PreloadFailureListener INSTANCE = new PreloadFailureListener();

    @Override
    public final void onFailure(Exception exc) {
        MobileVisionBase.f.b("MobileVisionBase", "Error preloading model resource", exc);
    }
}
