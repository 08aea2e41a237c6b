/*
 * Reports a tap on a history row's second more icon as a MoreClicked event carrying the row
 * position and that icon view.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

import app.list.HistoryAdapter;
import app.list.HistoryEvent;

public final class HistoryTranslatedMoreClickListener implements View.OnClickListener {
    public final ActionHolder host;
    
    public HistoryTranslatedMoreClickListener(final ActionHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionHolder host = this.host;
        // Taps on a detached holder, whose position is -1, are dropped before the listener is
        // looked up.
        if (host.getAdapterPosition() >= 0) {
            final HistoryAdapter.HistoryListener listener = host.adapter.listener;
            // A bound holder with no listener throws NullPointerException.
            Objects.requireNonNull(listener);
            final int position = host.getAdapterPosition();
            final ImageView more2 = host.binding.more2;
            listener.onHistoryEvent(new HistoryEvent.MoreClicked(position, more2));
        }
    }
}
