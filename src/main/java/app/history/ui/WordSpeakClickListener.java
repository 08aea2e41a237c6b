/*
 * Reads a word row aloud through TtsManager when its speaker icon is tapped. The six values are
 * captured when the listener is built, so a tap speaks the strings given at construction, not
 * values read from the row at tap time.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import com.garronex.estra.App;

import app.speech.TtsManager;

import kotlin.jvm.internal.Intrinsics;

public final class WordSpeakClickListener implements View.OnClickListener {

    public final RowHolder host;
    public final String wordText1;
    public final boolean useEnglish;
    public final String wordText2;
    public final String definitionText;
    public final String exampleText;

    public WordSpeakClickListener(final RowHolder host, final String wordText1, final boolean useEnglish, final String wordText2, final String definitionText, final String exampleText) {
        this.host = host;
        this.wordText1 = wordText1;
        this.useEnglish = useEnglish;
        this.wordText2 = wordText2;
        this.definitionText = definitionText;
        this.exampleText = exampleText;
    }

    // Speaks the word, then the English word when the first one is not English, then the definition and the example.
    @Override
    public final void onClick(final View view) {
        final RowHolder host = this.host;
        final String wordText1 = this.wordText1;
        final boolean useEnglish = this.useEnglish;
        final String wordText2 = this.wordText2;
        final String definitionText = this.definitionText;
        final String exampleText = this.exampleText;
        // All four strings must be non-null; a null one throws here, before any speech starts.
        Intrinsics.checkNotNullParameter(host, "this$0");
        Intrinsics.checkNotNullParameter(wordText1, "$wordText1");
        Intrinsics.checkNotNullParameter(wordText2, "$wordText2");
        Intrinsics.checkNotNullParameter(definitionText, "$definitionText");
        Intrinsics.checkNotNullParameter(exampleText, "$exampleText");
        final Context context = host.binding.speaker.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "binding.speaker.context");
        // The word is lowercased using the default locale before it is spoken.
        final String language = wordText1.toLowerCase();
        Intrinsics.checkNotNullExpressionValue(language, "this as java.lang.String).toLowerCase()");
        String language2;
        // useEnglish picks the word's language. When it is true, the word is spoken as "en" and
        // the second word is skipped. When it is false, the word uses the saved source locale and
        // the lowercased English word follows.
        if (useEnglish) {
            language2 = "en";
        }
        else {
            language2 = App.getPreferences().getSourceLocale();
        }
        TtsManager.Speaker.speakInLocale(context, language, language2);
        if (!useEnglish) {
            final Context context2 = host.binding.speaker.getContext();
            Intrinsics.checkNotNullExpressionValue(context2, "binding.speaker.context");
            final String language3 = wordText2.toLowerCase();
            Intrinsics.checkNotNullExpressionValue(language3, "this as java.lang.String).toLowerCase()");
            // Only the first call uses speakInLocale; the English word, the definition and the
            // example all go through speakConditionally.
            TtsManager.Speaker.speakConditionally(context2, language3, "en");
        }
        final Context context3 = host.binding.speaker.getContext();
        Intrinsics.checkNotNullExpressionValue(context3, "binding.speaker.context");
        // The definition and example always use the saved source locale, even when useEnglish is
        // true. In that case the word goes out as "en" but its definition and example still go out
        // in the source locale.
        TtsManager.Speaker.speakConditionally(context3, definitionText, App.getPreferences().getSourceLocale());
        final Context context4 = host.binding.speaker.getContext();
        Intrinsics.checkNotNullExpressionValue(context4, "binding.speaker.context");
        TtsManager.Speaker.speakConditionally(context4, exampleText, App.getPreferences().getSourceLocale());
    }
}
