/*
 * Sends the phrase row's source and translated texts to the phrase-book listener as a ShareClicked
 * event, leaving the building and launching of the share to the listener.
 */
package app.list;

import android.view.View;

import java.util.Objects;

public final class ShareClickListener implements View.OnClickListener {
    public final PhraseHolder host;
    
    public ShareClickListener(final PhraseHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final PhraseHolder host = this.host;
        final DorbeNoAdapter.DorbeNoListener listener = host.adapter.listener;
        // A missing listener throws NullPointerException.
        Objects.requireNonNull(listener);
        listener.onDorbeNoEvent(new DorbeNoEvent.ShareClicked(host.sourceText, host.translatedText));
    }
}
