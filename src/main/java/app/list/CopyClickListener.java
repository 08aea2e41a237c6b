package app.list;

import android.view.View;

import java.util.Objects;

/**
 * Sends the row's translated text to the phrase-book listener as a CopyClicked event.
 */
public final class CopyClickListener implements View.OnClickListener {
    public final PhraseHolder host;
    
    public CopyClickListener(final PhraseHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final PhraseHolder host = this.host;
        final DorbeNoAdapter.DorbeNoListener listener = host.adapter.listener;
        // Throws if the adapter has no listener attached.
        Objects.requireNonNull(listener);
        // No position check, so an unbound holder still sends its last translatedText;
        // PhrasesFragment copies it to the clipboard.
        listener.onDorbeNoEvent(new DorbeNoEvent.CopyClicked(host.translatedText));
    }
}
