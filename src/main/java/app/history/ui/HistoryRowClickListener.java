/*
 * Lets a tap on a history row reach the history adapter's listener, but only while the holder is
 * bound to a position.
 */
package app.history.ui;

import android.view.View;

import java.util.Objects;

import app.list.HistoryAdapter;
import app.list.HistoryEvent;

/**
 * Reports the holder position as an ItemClicked event.
 */
public final class HistoryRowClickListener implements View.OnClickListener {
    public final ActionHolder host;
    
    public HistoryRowClickListener(final ActionHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionHolder host = this.host;
        // getAdapterPosition returns -1 (NO_POSITION) for a holder that is being removed or not
        // yet laid out, so such taps are dropped.
        if (host.getAdapterPosition() >= 0) {
            final HistoryAdapter.HistoryListener listener = host.adapter.listener;
            Objects.requireNonNull(listener);
            listener.onHistoryEvent(new HistoryEvent.ItemClicked(host.getAdapterPosition()));
        }
    }
}
