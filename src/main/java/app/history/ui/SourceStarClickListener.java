/*
 * Toggles the favourite star on the source side of a history row and reports the new state to the
 * adapter's listener.
 */
package app.history.ui;

import android.view.View;

import app.list.TranslationHistoryAdapter.EventListener;
import app.list.AdapterEvent.FavoriteToggled;

import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class SourceStarClickListener implements View.OnClickListener {

    public final HistoryItemHolder host;

    public SourceStarClickListener(HistoryItemHolder historyItemHolder) {
        this.host = historyItemHolder;
    }

    @Override
    public final void onClick(View view) {
        HistoryItemHolder historyItemHolder = this.host;
        Intrinsics.checkNotNullParameter(historyItemHolder, "this$0");

        // A negative position skips the tap, leaving both the star and the flag unchanged.
        int position = historyItemHolder.getPosition();
        if (position >= 0) {
            // The flag and icon change before the event is sent, so the listener sees the new
            // state. For example, starred1 false becomes true, the icon turns to ic_star_blue and
            // the event carries (position, false, true).
            if (historyItemHolder.starred1) {
                historyItemHolder.starred1 = false;
                historyItemHolder.binding.star1.setImageResource(R.drawable.ic_star_blue_empty);
            } else {
                historyItemHolder.starred1 = true;
                historyItemHolder.binding.star1.setImageResource(R.drawable.ic_star_blue);
            }
            EventListener eventListener = historyItemHolder.adapter.listener;
            Intrinsics.checkNotNull(eventListener);
            eventListener.onEvent(new FavoriteToggled(historyItemHolder.getPosition(), false, historyItemHolder.starred1));
        }
    }
}
