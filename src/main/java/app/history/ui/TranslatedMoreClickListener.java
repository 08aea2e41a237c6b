/*
 * Sends the adapter's listener the row position and the more2 icon when that icon is tapped, but
 * only for rows with a non-negative position.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import app.list.TranslationHistoryAdapter.EventListener;
import app.list.AdapterEvent.MoreClicked;

import kotlin.jvm.internal.Intrinsics;

/**
 * Click handler for the second "more" icon. Like SourceMoreClickListener, it anchors the event on
 * more2, so the menu opens at the translated half.
 */
public final class TranslatedMoreClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public TranslatedMoreClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder historyItemHolder = this.host;

        Intrinsics.checkNotNullParameter(historyItemHolder, "this$0");

        // A negative position drops the tap. The position used in the event is read again after
        // the checks rather than reused from them.
        int position = historyItemHolder.getPosition();
        if (position >= 0) {
            position = historyItemHolder.getPosition();
            if (position >= 0) {
                EventListener eventListener = historyItemHolder.adapter.listener;
                // The listener must be set before any tap; checkNotNull throws
                // NullPointerException when it is null.
                Intrinsics.checkNotNull(eventListener);
                int position2 = historyItemHolder.getPosition();
                ImageView imageView = historyItemHolder.binding.more2;
                // more2 must exist in the binding; if the icon is null, this fails before the
                // event is built.
                Intrinsics.checkNotNullExpressionValue(imageView, "binding.more2");
                eventListener.onEvent(new MoreClicked(position2, imageView));
            }
        }
    }
}
