package app.dictionary.favorites;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

/** Runnable that offers the rate prompt after a share if the fragment is still added. */
public final class VoiceRatePromptRunnable implements Runnable {

    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new voice rate prompt runnable.
     *
     * @param fragment the fragment
     */
    public VoiceRatePromptRunnable(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
		Fragment fragment = this.fragment;
		// Throws a NullPointerException naming this$0 if the runnable was built with a null
		// fragment, before any fragment call is made.
		Intrinsics.checkNotNullParameter(fragment, "this$0");
    	// The rate prompt is offered only when the fragment is still added, because the
    	// runnable can run later than it was posted.
    	if (fragment.isAdded()) {
    		// requireActivity throws once the fragment has no host, which is why it stays inside
    		// the isAdded check.
    		FragmentActivity activity = fragment.requireActivity();
    		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    		UiUtils.setLoading(activity, false, 1);
		}
    }
}
