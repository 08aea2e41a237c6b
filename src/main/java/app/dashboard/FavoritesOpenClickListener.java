package app.dashboard;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.dictionary.favorites.DictionaryFavoritesFragment;
import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler that opens the dictionary favourites (DictionaryFavoritesFragment) on the host
 * activity.
 */
public final class FavoritesOpenClickListener implements View.OnClickListener {
    public final DictionaryFragment fragment;

    public FavoritesOpenClickListener(DictionaryFragment dictionaryFragment) {
        this.fragment = dictionaryFragment;
    }

    @Override
    public final void onClick(View view) {
        Fragment dictionaryFragment = this.fragment;
        Intrinsics.checkNotNullParameter(dictionaryFragment, "this$0");
        FragmentActivity activity = dictionaryFragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
        Class<DictionaryFavoritesFragment> cls = DictionaryFavoritesFragment.class;
        // getName() gives the binary name (app.dictionary.favorites.DictionaryFavoritesFragment);
        // a nested class would give a name containing '$'.
        String name = cls.getName();
        Intrinsics.checkNotNullExpressionValue(name, "DictionaryFavoritesFragment::class.java.name");
        UiUtils.openFragment(activity, cls, name);
    }
}
