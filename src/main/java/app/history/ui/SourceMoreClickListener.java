package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import app.list.TranslationHistoryAdapter.EventListener;
import app.list.AdapterEvent.MoreClicked;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the first "more" icon of a history row. It forwards the tap as an
 * MoreClicked event so the adapter's listener can anchor a menu on that icon.
 */
public final class SourceMoreClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public SourceMoreClickListener(HistoryItemHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder historyItemHolder = this.host;

        // Throws if this listener was built with a null holder.
        Intrinsics.checkNotNullParameter(historyItemHolder, "this$0");

        int position = historyItemHolder.getPosition();
        // getPosition() is negative once the holder is no longer bound to an item, so taps on a
        // row being removed or rebound are ignored.
        if (position >= 0) {
            EventListener eventListener = historyItemHolder.adapter.listener;
            // Throws if the adapter has no listener set; the listener must be attached before rows
            // can be clicked.
            Intrinsics.checkNotNull(eventListener);
            // Read again rather than reused, as in ItemClickListener; both reads match on the UI
            // thread.
            int position2 = historyItemHolder.getPosition();
            ImageView imageView = historyItemHolder.binding.more;
            // Throws if the binding has no more view; the listener needs it as the menu anchor.
            Intrinsics.checkNotNullExpressionValue(imageView, "binding.more");
            eventListener.onEvent(new MoreClicked(position2, imageView));
        }
    }
}
