package app.dorbeno.favorites;

import android.view.View;

import f.p.c.j_2;

/**
 * Swaps source and target languages of the favorites view.
 */
public final class ActionClickListener implements View.OnClickListener {

    public final FavoritesFragment fragment;

    public ActionClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final FavoritesFragment fragment = this.fragment;
        int i = FavoritesFragment.DEFAULT_INDEX;
        j_2.e(fragment, "this$0");
        fragment.swapLanguages();
    }
}
