/*
 * Turns off the loading state of the favourites fragment's activity through UiUtils.setLoading
 * when run.
 */
package app.dorbeno.favorites;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;
import kotlin.jvm.internal.Intrinsics;

public final class ActivityRunnable implements Runnable {

    public final PhraseFavoritesFragment fragment;

    public ActivityRunnable(PhraseFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // requireActivity throws when the fragment is not attached, so a run after the fragment
        // has left its activity is skipped.
        if (fragment.isAdded()) {
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
            UiUtils.setLoading(requireActivity, false, 1);
        }
    }
}
