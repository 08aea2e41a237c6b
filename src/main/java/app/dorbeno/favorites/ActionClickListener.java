/*
 * Forwards a tap on the bound view to PhraseFavoritesFragment.swapLanguages, keeping no state
 * beyond the fragment reference given at construction.
 */
package app.dorbeno.favorites;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionClickListener implements View.OnClickListener {

    public final PhraseFavoritesFragment fragment;

    public ActionClickListener(PhraseFavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final PhraseFavoritesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.swapLanguages();
    }
}
