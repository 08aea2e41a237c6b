package app.dorbeno.favorites;

import androidx.fragment.app.Fragment;

import f.p.c.j_2;

/**
 * Deferred task that calls a helper on the host activity.
 */
public final class ActivityRunnable implements Runnable {

    public final FavoritesFragment fragment;

    public ActivityRunnable(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void run() {
        Fragment fragment = this.fragment;
        int i = FavoritesFragment.DEFAULT_INDEX;
        j_2.e(fragment, "this$0");
        // Skipped when the fragment is no longer added, since requireActivity would then throw.
        if (fragment.E()) {
            c.p.b.e_2 requireActivity = fragment.n0();
            j_2.d(requireActivity, "requireActivity()");
            d.d.b.c.a.n0(requireActivity, false, 1);
        }
    }
}
