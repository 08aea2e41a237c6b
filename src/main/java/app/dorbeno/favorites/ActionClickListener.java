package app.dorbeno.favorites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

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
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.swapLanguages();
    }
}
