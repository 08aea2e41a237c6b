package app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

/**
 * Posted runnable for a TypingTranslatorFragment. It offers the rate prompt on the host activity
 * only while the fragment is added.
 */
public final class TypingRatePromptRunnable implements Runnable {
    /**
     * Strong reference, so the fragment is kept until the runnable has run.
     */
    public final TypingTranslatorFragment fragment;

    public TypingRatePromptRunnable(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void run() {
        Fragment typingTranslatorFragment = this.fragment;
        // Throws before the fragment is used if the runnable was made with null.
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        if (typingTranslatorFragment.isAdded()) {
            // requireActivity() throws IllegalStateException when no activity is attached, and the
            // isAdded() check runs before it.
            FragmentActivity activity = typingTranslatorFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiUtils.setLoading(activity, false, 1);
        }
    }
}
