package app.history.ui;

import android.view.View;

import app.list.TranslationHistoryAdapter.EventListener;
import app.list.AdapterEvent.ItemRemoved;

import kotlin.jvm.internal.Intrinsics;

/**
 * Asks the adapter's listener to remove the tapped history item. Rows that are no longer bound are
 * skipped.
 */
public final class RemoveClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public RemoveClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder historyItemHolder = this.host;

        Intrinsics.checkNotNullParameter(historyItemHolder, "this$0");

        int position = historyItemHolder.getPosition();
        if (position >= 0) {
            EventListener eventListener = historyItemHolder.adapter.listener;
            Intrinsics.checkNotNull(eventListener);
            // The position is read again here, not taken from the check above. Both reads are
            // expected to match on the UI thread.
            eventListener.onEvent(new ItemRemoved(historyItemHolder.getPosition()));
        }
    }
}
