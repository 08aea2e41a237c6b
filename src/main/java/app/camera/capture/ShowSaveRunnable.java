package app.camera.capture;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/** Runnable that calls an activity helper if the fragment's check passes. */
public final class ShowSaveRunnable implements Runnable {
    /** The fragment. */
    public final CameraLanguageSelectionFragment fragment;

    /**
     * Instantiates a new show save runnable.
     *
     * @param fragment the fragment
     */
    public ShowSaveRunnable(CameraLanguageSelectionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
		Fragment fragment = this.fragment;
		int DEFAULT_MODE = CameraLanguageSelectionFragment.DEFAULT_MODE;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The activity helper is called only when the fragment's E() check passes when the
        // runnable runs.
        if (fragment.E()) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            d.d.b.c.a.M(activity);
        }
    }

}
