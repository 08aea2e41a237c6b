package app.camera.capture;

import app.util.UiUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/** Runnable that calls an activity helper if the fragment's check passes. */
public final class ShowSaveRunnable implements Runnable {
    /** The fragment. */
    public final LanguageFragment fragment;

    /**
     * Instantiates a new show save runnable.
     *
     * @param fragment the fragment
     */
    public ShowSaveRunnable(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
		Fragment fragment = this.fragment;
		int DEFAULT_MODE = LanguageFragment.DEFAULT_MODE;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The activity helper is called only when the fragment is still added when the
        // runnable runs.
        if (fragment.isAdded()) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiUtils.hideKeyboard(activity);
        }
    }

}
