/*
 * Speaks a translation card's dest text in its target language when the second speaker button is
 * tapped, through the same shared speaker as the source button.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import app.speech.TtsManager;

public final class SpeakerTwoClickListener implements View.OnClickListener {
    public final TranslationHolder host;
    
    public SpeakerTwoClickListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TranslationHolder host = this.host;
        // The context is taken from speaker1Button, not from the tapped button; both belong to the
        // same card binding.
        final Context context = host.binding.speaker1Button.getContext();
        final TtsManager.Speaker companion = TtsManager.Speaker.INSTANCE;
        companion.speakInLocale(context, host.dest, host.targetLang);
    }
}
