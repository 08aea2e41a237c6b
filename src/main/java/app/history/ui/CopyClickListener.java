/*
 * Forwards a copy tap to the phrase adapter's listener as a CopyClicked event holding the holder's
 * dest text. The copying itself is done by the listener.
 */
package app.history.ui;

import android.view.View;

import java.util.Objects;

import app.list.PhraseAdapter;
import app.list.TranslationResult;

public final class CopyClickListener implements View.OnClickListener {
    public final TranslationHolder host;
    
    public CopyClickListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TranslationHolder host = this.host;
        final PhraseAdapter.PhraseListener listener = host.adapter.listener;
        // Throws NullPointerException if the adapter has no listener set.
        Objects.requireNonNull(listener);
        listener.onPhraseEvent(new TranslationResult.CopyClicked(host.dest));
    }
}
