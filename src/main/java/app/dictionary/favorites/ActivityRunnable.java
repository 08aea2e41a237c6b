package app.dictionary.favorites;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

/** Runnable that calls an activity helper if the fragment's check passes. */
public final class ActivityRunnable implements Runnable {

    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new activity runnable.
     *
     * @param fragment the fragment
     */
    public ActivityRunnable(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
		Fragment fragment = this.fragment;
		Intrinsics.checkNotNullParameter(fragment, "this$0");
    	// The activity helper is called only when the fragment is still added, because the
    	// runnable can run later than it was posted.
    	if (fragment.isAdded()) {
    		FragmentActivity activity = fragment.requireActivity();
    		Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
    		UiUtils.setLoading(activity, false, 1);
		}
    }
}
