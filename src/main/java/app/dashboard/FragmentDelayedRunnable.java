package app.dashboard;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;

/**
 * Posted runnable for a TypingTranslatorFragment. It calls d.d.b.c.a.n0 on the host activity only
 * when E() returns true.
 */
public final class FragmentDelayedRunnable implements Runnable {
    public final TypingTranslatorFragment fragment;

    public FragmentDelayedRunnable(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void run() {
        Fragment typingTranslatorFragment = this.fragment;
        int i = TypingTranslatorFragment.classInitMarker;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        if (typingTranslatorFragment.E()) {
            // requireActivity() throws IllegalStateException when no activity is attached, and the
            // E() check runs before it.
            FragmentActivity activity = typingTranslatorFragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            d.d.b.c.a.n0(activity, false, 1);
        }
    }
}
