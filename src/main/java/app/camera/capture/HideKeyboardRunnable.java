package app.camera.capture;

import app.util.UiUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/** Runnable that hides the keyboard if the fragment's check passes. */
public final class HideKeyboardRunnable implements Runnable {
    /** The fragment. */
    public final LanguageFragment fragment;

    /**
     * Instantiates a new hide keyboard runnable.
     *
     * @param fragment the fragment
     */
    public HideKeyboardRunnable(LanguageFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Posted half a second after onViewCreated, so the fragment may already be detached when this
     * runs.
     */
    @Override
    public final void run() {
		Fragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The keyboard is hidden only when the fragment is still added when the
        // runnable runs.
        if (fragment.isAdded()) {
            // requireActivity throws once detached, which is why it is only reached inside the
            // isAdded check.
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiUtils.hideKeyboard(activity);
        }
    }

}
