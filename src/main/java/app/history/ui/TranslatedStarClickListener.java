/*
 * Toggles the favourite star on the translated side of a history row and reports the new state to
 * the adapter's listener.
 */
package app.history.ui;

import android.view.View;

import app.list.TranslationHistoryAdapter.EventListener;
import app.list.AdapterEvent.FavoriteToggled;

import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class TranslatedStarClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public TranslatedStarClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder historyItemHolder = this.host;

        Intrinsics.checkNotNullParameter(historyItemHolder, "this$0");

        // A negative position ignores the tap entirely.
        int position = historyItemHolder.getPosition();
        if (position >= 0) {
            // The flag flips first, then the icon, then the event goes out. For example, starred2
            // true becomes false, the icon turns to ic_star_blue_empty and the event carries
            // (position, true, false).
            if (historyItemHolder.starred2) {
                historyItemHolder.starred2 = false;
                historyItemHolder.binding.star2.setImageResource(R.drawable.ic_star_blue_empty);
            } else {
                historyItemHolder.starred2 = true;
                historyItemHolder.binding.star2.setImageResource(R.drawable.ic_star_blue);
            }
            EventListener eventListener = historyItemHolder.adapter.listener;
            Intrinsics.checkNotNull(eventListener);
            // The second argument is true here and false in SourceStarClickListener, so events
            // from the two stars differ in that argument.
            eventListener.onEvent(new FavoriteToggled(historyItemHolder.getPosition(), true, historyItemHolder.starred2));
        }
    }
}
