/*
 * Toggles the fragment's current word in the local favourites store when clicked. It asks
 * LocalDatabase whether the word is already a favourite, then inserts or deletes it, swaps the
 * star image on the header panel and shows a short message. All state lives on the DayWordFragment
 * passed in, and the listener reads its localHelper, word and binding on each click. The fragment
 * must have assigned localHelper and word before the first click, or the click ends in an
 * uninitialized-property exception.
 */
package app.ui.dayword;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;

import app.databinding.FragmentDaywordBinding;
import app.dict.db.LocalDatabase;
import app.model.WordModel;
import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Adds the word of the day to the favourites or removes it, updating the star icon.
 */
public final class FavouriteToggleListener implements View.OnClickListener {
    /**
     * Fields are read from this fragment afresh on every click, so a word replaced after
     * construction is the one that gets toggled.
     */
    private final DayWordFragment fragment;

    public FavouriteToggleListener(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DayWordFragment f = fragment;

        LocalDatabase localDatabase = f.localHelper;
        // Each read of localHelper or word is null-checked the way Kotlin lateinit access is; the
        // throw null lines are never reached because the Intrinsics call always throws.
        if (localDatabase == null) {
            Intrinsics.throwUninitializedPropertyAccessException("localHelper");
            throw null;
        } else {
            WordModel wordModel = f.word;
            if (wordModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("word");
                throw null;
            }

            // The favourite state read here picks the branch: absent means insert and show the
            // gold star, present means delete and show the plain star.
            if (!localDatabase.isWordFavourite(wordModel)) {
                LocalDatabase localDatabase2 = f.localHelper;
                if (localDatabase2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localHelper");
                    throw null;
                }

                WordModel wordModel2 = f.word;
                if (wordModel2 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("word");
                    throw null;
                }
                localDatabase2.insertWordFavourite(wordModel2);

                // The icon and message change only after the database call returns, so an insert
                // that throws leaves the star as it was.
                FragmentDaywordBinding lp = f.binding;
                lp.headerPanel.starButton.setImageResource(R.mipmap.star_gold);
                FragmentActivity activity = f.requireActivity();
                String str = f.getString(R.string.favourite_added);
                UiUtils.showMessage(activity, str, false);
            } else {
                LocalDatabase localDatabase3 = f.localHelper;
                if (localDatabase3 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("localHelper");
                    throw null;
                }
                WordModel wordModel3 = f.word;
                if (wordModel3 != null) {
                    localDatabase3.deleteWordFavourite(wordModel3);

                    FragmentDaywordBinding lp = f.binding;
                    lp.headerPanel.starButton.setImageResource(R.drawable.ic_star_new);
                    FragmentActivity activity = f.requireActivity();
                    String str = f.getString(R.string.favourite_removed);
                    UiUtils.showMessage(activity, str, false);
                    return;
                }

                Intrinsics.throwUninitializedPropertyAccessException("word");
                throw null;
            }
        }
    }
}
