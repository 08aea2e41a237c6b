package app.camera.capture;

import app.util.UiUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * Posted task that acts only while the fragment is still added (E()), so running it after detach
 * does nothing.
 */
public final class ShowTranslationRunnable implements Runnable {
    public final CameraTranslatorFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        if (cameraTranslatorFragment.isAdded()) {
            FragmentActivity n0 = cameraTranslatorFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(n0, "requireActivity()");
            // n0 is called with false and 1; its effect is not visible from this class.
            UiUtils.setLoading(n0, false, 1);
        }
    }

    public ShowTranslationRunnable(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
