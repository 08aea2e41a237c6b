/*
 * Forwards a share tap to the phrase adapter's listener as a ShareClicked event carrying both the
 * source and dest texts. Building the shared content is left to the listener.
 */
package app.history.ui;

import android.view.View;

import java.util.Objects;

import app.list.PhraseAdapter;
import app.list.TranslationResult;

public final class ShareClickListener implements View.OnClickListener {
    public final TranslationHolder host;
    
    public ShareClickListener(final TranslationHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TranslationHolder host = this.host;
        final PhraseAdapter.PhraseListener listener = host.adapter.listener;
        // A missing listener throws NullPointerException.
        Objects.requireNonNull(listener);
        listener.onPhraseEvent(new TranslationResult.ShareClicked(host.source, host.dest));
    }
}
