package app.camera.capture;

import app.util.UiUtils;
import androidx.fragment.app.FragmentActivity;
import kotlin.jvm.internal.Intrinsics;
/**
 * Posted task that shows the rate prompt while the fragment is still added, so running it after
 * detach does nothing.
 */
public final class CameraRatePromptRunnable implements Runnable {
    /**
     * Held strongly, so a pending post keeps the fragment reachable until the runnable runs or is
     * removed.
     */
    public final CameraTranslatorFragment fragment;

    @Override // java.lang.Runnable
    public final void run() {
        CameraTranslatorFragment cameraTranslatorFragment = this.fragment;
        // Checked first because requireActivity throws once the fragment is detached.
        if (cameraTranslatorFragment.isAdded()) {
            FragmentActivity activity = cameraTranslatorFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Reminder 1 is the prompt that follows a copy or share.
            UiUtils.setLoading(activity, false, 1);
        }
    }

    public CameraRatePromptRunnable(CameraTranslatorFragment cameraTranslatorFragment) {
        this.fragment = cameraTranslatorFragment;
    }
}
