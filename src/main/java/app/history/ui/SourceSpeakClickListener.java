/*
 * Speaks the source text of a history row in the row's input language when its speaker icon is
 * tapped.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import app.model.HistoryModel;
import app.speech.TtsManager;

import kotlin.jvm.internal.Intrinsics;

public final class SourceSpeakClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public SourceSpeakClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        // Unlike the star and more handlers, this one makes no position check, so a tap speaks
        // whatever model the holder currently has.
        HistoryItemHolder history = this.host;

        Intrinsics.checkNotNullParameter(history, "this$0");

        Context context = history.binding.speaker1Image.getContext();

        Intrinsics.checkNotNullExpressionValue(context, "binding.speaker1Image.context");

        HistoryModel historyModel = history.historyModel;
        String text;

        // historyModel must be set before a tap. While it is unset, the handler throws
        // UninitializedPropertyAccessException and nothing is spoken.
        if (historyModel != null) {
            text = historyModel.getText();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("historyModel");
            throw null;
        }

        TtsManager.Speaker.speakInLocale(context, text, historyModel.getInputLanguage());
    }
}
