/*
 * Passes the phrase row's translated text to the phrase-book listener as a DestSpeakClicked event,
 * leaving the speech to the listener.
 */
package app.list;

import android.view.View;

import java.util.Objects;

public final class PlayTranslationClickListener implements View.OnClickListener {
    public final PhraseHolder host;
    
    public PlayTranslationClickListener(final PhraseHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final PhraseHolder host = this.host;
        final DorbeNoAdapter.DorbeNoListener listener = host.adapter.listener;
        // A missing listener throws NullPointerException before any event is built.
        Objects.requireNonNull(listener);
        listener.onDorbeNoEvent(new DorbeNoEvent.DestSpeakClicked(host.translatedText));
    }
}
