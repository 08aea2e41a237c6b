/*
 * Forwards a tap on a history card to the text adapter's listener as an ItemSelected event
 * carrying the holder's current adapter position.
 */
package app.history.ui;

import android.view.View;

import java.util.Objects;

import app.list.ItemEvent;
import app.list.SingleTextAdapter;

public final class CardClickListener implements View.OnClickListener {
    public final TextHolder host;
    
    public CardClickListener(final TextHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final TextHolder host = this.host;
        final SingleTextAdapter.ItemListener listener = host.adapter.listener;
        // A missing listener throws NullPointerException here instead of silently dropping the
        // tap.
        Objects.requireNonNull(listener);
        listener.onItemEvent(new ItemEvent.ItemSelected(host.getAdapterPosition()));
    }
}
