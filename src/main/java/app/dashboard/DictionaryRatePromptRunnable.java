package app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted runnable for a DictionaryFragment. It touches the host activity only when isAdded()
 * returns true.
 */
public final class DictionaryRatePromptRunnable implements Runnable {
    public final DictionaryFragment fragment;

    public DictionaryRatePromptRunnable(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void run() {
        Fragment dictionaryFragment = this.fragment;
        // Throws if the runnable was built with a null fragment, and this happens before isAdded
        // is read.
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        if (dictionaryFragment.isAdded()) {
            // requireActivity() throws IllegalStateException when no activity is attached, and the
            // isAdded() check runs before it.
            FragmentActivity activity = dictionaryFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            // Only the loading state is switched off. A run after detachment leaves it as it was.
            UiUtils.setLoading(activity, false, 1);
        }
    }
}
