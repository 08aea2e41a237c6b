/*
 * Passes the current word to the fragment's share method on click, as the pair en and getWordEn
 * followed by the fragment's appLang and getWordEs. The word field is read twice and must already
 * be set, or the click throws an uninitialized-property exception.
 */
package app.ui.dayword;

import android.view.View;

import app.model.WordModel;

import kotlin.jvm.internal.Intrinsics;

public final class TranslateWordListener implements View.OnClickListener {
    private final DayWordFragment fragment;

    public TranslateWordListener(DayWordFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        DayWordFragment f = fragment;

        WordModel wordModel = f.word;
        if (wordModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("word");
            throw null;
        }
        String wordEn = wordModel.getWordEn();
        String appLanguage = f.appLang;
        WordModel wordModel2 = f.word;
        if (wordModel2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("word");
            throw null;
        }
        f.share("en", wordEn, appLanguage, wordModel2.getWordEs());
    }
}
