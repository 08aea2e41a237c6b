/*
 * Speaks the current word and its meaning aloud through TtsManager when clicked, choosing the
 * order from the device language. If LocaleUtil reports a language other than en that equals
 * dictLang, it speaks getWordEs in that language first, then the localized meaning_is phrase, then
 * getWordEn in English. In every other case the English word comes first and getWordEs last, in
 * dictLang. The first utterance goes through speakInLocale and the two after it through
 * speakConditionally.
 */
package app.ui.dayword;

import android.content.Context;
import android.view.View;

import com.garronex.estra.R;

import app.speech.LocaleUtil;
import app.speech.TtsManager;
import app.model.WordModel;

import kotlin.jvm.internal.Intrinsics;

public final class PlayMeaningListener implements View.OnClickListener {
    private final DayWordFragment fragment;
    /**
     * Language code used when speaking the getWordEs text, and compared with the device's
     * supported language to choose the order.
     */
    private final String dictLang;

    public PlayMeaningListener(DayWordFragment fragment, String dictLang) {
        this.fragment = fragment;
        this.dictLang = dictLang;
    }

    @Override
    public final void onClick(View v) {
        DayWordFragment f = fragment;
        String dl = dictLang;

        Context pt = f.requireContext();
        // Example: a device language of fr with dictLang fr takes the translation-first branch; a
        // device language of en, or fr with dictLang de, falls through to the English-first
        // sequence.
        if (!Intrinsics.areEqual(LocaleUtil.getSupportedLanguage(pt), "en")) {
            Context pt2 = f.requireContext();
            // Device language is the dictionary language: speak the translation first, then the English word
            if (Intrinsics.areEqual(dl, LocaleUtil.getSupportedLanguage(pt2))) {
                Context pt3 = f.requireContext();
                WordModel wordModel = f.word;
                if (wordModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("word");
                    throw null;
                }
                TtsManager.Speaker.speakInLocale(pt3, wordModel.getWordEs(), dl);
                Context pt4 = f.requireContext();
                String str = f.getString(R.string.meaning_is);
                Context pt5 = f.requireContext();
                TtsManager.Speaker.speakConditionally(pt4, str, LocaleUtil.getSupportedLanguage(pt5));
                Context pt6 = f.requireContext();
                WordModel wordModel2 = f.word;
                if (wordModel2 != null) {
                    TtsManager.Speaker.speakConditionally(pt6, wordModel2.getWordEn(), "en");
                    return;
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("word");
                    throw null;
                }
            }
        }
        // Reached both when the device language is en and when it differs from dictLang.
        Context pt7 = f.requireContext();
        WordModel wordModel3 = f.word;
        if (wordModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("word");
            throw null;
        }
        TtsManager.Speaker.speakInLocale(pt7, wordModel3.getWordEn(), "en");
        Context pt8 = f.requireContext();
        String str2 = f.getString(R.string.meaning_is);
        Context pt9 = f.requireContext();
        TtsManager.Speaker.speakConditionally(pt8, str2, LocaleUtil.getSupportedLanguage(pt9));
        Context pt10 = f.requireContext();
        WordModel wordModel4 = f.word;
        if (wordModel4 != null) {
            TtsManager.Speaker.speakConditionally(pt10, wordModel4.getWordEs(), dl);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("word");
            throw null;
        }
    }
}
