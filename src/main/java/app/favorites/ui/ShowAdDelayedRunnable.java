/*
 * Runnable for SocialMediaWordsFragment that calls UiUtils.setLoading with false and 1 on the host
 * activity. The isAdded check comes first because requireActivity throws on a detached fragment,
 * so a run after detaching does nothing.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;
public final class ShowAdDelayedRunnable implements Runnable {
    public final /* synthetic */ SocialMediaWordsFragment fragment;

    public /* synthetic */ ShowAdDelayedRunnable(SocialMediaWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        SocialMediaWordsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.isAdded()) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            UiUtils.setLoading(activity, false, 1);
        }
    }
}
