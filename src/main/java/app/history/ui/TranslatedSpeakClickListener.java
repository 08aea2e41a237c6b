/*
 * Speaks the translated text of a history row in the row's output language when the second speaker
 * icon is tapped.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import app.model.HistoryModel;
import app.speech.TtsManager;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatedSpeakClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public TranslatedSpeakClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder history = this.host;

        Intrinsics.checkNotNullParameter(history, "this$0");

        // The context comes from speaker2Image, and no position check is made before speaking.
        Context context = history.binding.speaker2Image.getContext();

        Intrinsics.checkNotNullExpressionValue(context, "binding.speaker2Image.context");

        HistoryModel historyModel2 = history.historyModel;
        String text;
        // historyModel must be set before a tap. While it is unset, the handler throws
        // UninitializedPropertyAccessException and nothing is spoken.
        if (historyModel2 != null) {
            text = historyModel2.getTranslated_text();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyModel");
            throw null;
        }

        TtsManager.Speaker.speakInLocale(context, text, historyModel2.getOutputLanguage());
    }
}
