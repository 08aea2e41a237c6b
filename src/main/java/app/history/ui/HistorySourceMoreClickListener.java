/*
 * Opens the source-side menu of a history entry. It hands the history listener the row position
 * together with the icon view that was tapped.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import java.util.Objects;

import app.list.HistoryAdapter;
import app.list.HistoryEvent;

/**
 * Like HistoryTranslatedMoreClickListener, but passes the more icon instead of more2.
 */
public final class HistorySourceMoreClickListener implements View.OnClickListener {
    public final ActionHolder host;
    
    public HistorySourceMoreClickListener(final ActionHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final ActionHolder host = this.host;
        // A position of -1 means the holder is detached, so the tap is ignored before the listener
        // is looked up.
        if (host.getAdapterPosition() >= 0) {
            final HistoryAdapter.HistoryListener listener = host.adapter.listener;
            Objects.requireNonNull(listener);
            final int position = host.getAdapterPosition();
            // Passing the view itself lets the listener tell this tap apart from one on more2 in
            // the same row.
            final ImageView more = host.binding.more;
            listener.onHistoryEvent(new HistoryEvent.MoreClicked(position, more));
        }
    }
}
