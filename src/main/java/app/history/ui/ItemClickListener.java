package app.history.ui;

import android.view.View;

import app.list.TranslationHistoryAdapter.EventListener;
import app.list.AdapterEvent.ItemClicked;

import kotlin.jvm.internal.Intrinsics;

/**
 * Reports a tap on a history row to the adapter's listener. Rows that are no longer bound are
 * skipped.
 */
public final class ItemClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public ItemClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder historyItemHolder = this.host;

        // Throws if this listener was built with a null holder.
        Intrinsics.checkNotNullParameter(historyItemHolder, "this$0");

        // Negative when the holder is no longer bound to an item.
        int position = historyItemHolder.getPosition();
        if (position >= 0) {
            EventListener eventListener = historyItemHolder.adapter.listener;
            // Throws if the adapter has no listener set yet.
            Intrinsics.checkNotNull(eventListener);
            // The position is read again here, not taken from the check above. Both reads are
            // expected to match on the UI thread.
            eventListener.onEvent(new ItemClicked(historyItemHolder.getPosition()));
        }
    }
}
