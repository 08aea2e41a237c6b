/*
 * Speaks a translation card's source text in its source language when the first speaker button is
 * tapped, using the shared TtsManager speaker.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import app.speech.TtsManager;

public final class SpeakerOneClickListener implements View.OnClickListener {
    public final TranslationHolder host;
    
    public SpeakerOneClickListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TranslationHolder host = this.host;
        final Context context = host.binding.speaker1Button.getContext();
        final TtsManager.Speaker companion = TtsManager.Speaker.INSTANCE;
        // Only the source part is spoken here, with no connecting phrase and no translation,
        // unlike the read-all path.
        companion.speakInLocale(context, host.source, host.sourceLang);
    }
}
