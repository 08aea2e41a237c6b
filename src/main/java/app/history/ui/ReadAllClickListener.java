/*
 * Reads a whole translation card aloud in three parts. First the source text in its language, then
 * a localized connecting phrase in the UI language, then the translation in the target language.
 * The four values are printed before any speech starts.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import com.garronex.estra.R;

import java.util.Objects;

import app.speech.TtsManager;

public final class ReadAllClickListener implements View.OnClickListener {
    public final TranslationHolder host;
    
    public ReadAllClickListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TranslationHolder host = this.host;
        // On Android, System.out output ends up in logcat.
        final String sourceLine = "sour: " + host.source;
        System.out.println(sourceLine);
        final String sourceLangLine = "lang1: " + host.sourceLang;
        System.out.println(sourceLangLine);
        final String destLine = "dest: " + host.dest;
        System.out.println(destLine);
        final String targetLangLine = "lang2: " + host.targetLang;
        System.out.println(targetLangLine);
        final TtsManager.Speaker companion = TtsManager.Speaker.INSTANCE;
        final Context context = host.binding.root.getContext();
        companion.speakInLocale(context, host.source, host.sourceLang);
        final Context context2 = host.binding.root.getContext();
        final String string = host.binding.root.getContext().getString(R.string.meaning_is);
        final Context context3 = host.binding.root.getContext();
        // The first locale of the current configuration picks the connecting phrase's language.
        // For example, a device set to Italian gives "it", which the check below turns into "en".
        String language = context3.getResources().getConfiguration().getLocales().get(0).getLanguage();
        // Any other UI language is read in English
        if (!Objects.equals(language, "es") && !Objects.equals(language, "ja") && !Objects.equals(language, "ko")
                && !Objects.equals(language, "fr") && !Objects.equals(language, "de")) {
            language = "en";
        }
        // The phrase is loaded in the UI locale and spoken in the chosen language, so for the five
        // listed languages the text and the voice agree.
        companion.speakConditionally(context2, string, language);
        final Context context4 = host.binding.root.getContext();
        // The translation is spoken last, after the source and the connecting phrase.
        companion.speakConditionally(context4, host.dest, host.targetLang);
    }
}
