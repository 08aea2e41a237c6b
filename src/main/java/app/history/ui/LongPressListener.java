/*
 * On a long press, asks the conversation listener to open the row against the stored target view.
 * It then shows the row's edit button and schedules HideControlsRunnable to hide it again five
 * seconds later.
 */
package app.history.ui;

import android.os.Handler;
import android.view.View;

import app.list.ConversationAdapter;

import java.util.Objects;

public final class LongPressListener implements View.OnLongClickListener {
    public final InputHolder host;
    
    public final View view;
    
    public LongPressListener(final InputHolder host, final View view) {
        this.host = host;
        this.view = view;
    }
    
    @Override
    public final boolean onLongClick(final View view) {
        final InputHolder host = this.host;
        final View targetView = this.view;
        final ConversationAdapter.ConversationListener listener = host.adapter.listener;
        Objects.requireNonNull(listener);
        listener.onOpen(host.getAdapterPosition(), targetView);
        // The hide is scheduled only when the button was hidden, so repeated
        // presses queue no extra hides.
        if (host.editImage.getVisibility() == View.GONE) {
            host.editImage.setVisibility(View.VISIBLE);
            // new Handler() binds to the calling thread's looper, which is the UI thread for a
            // long click, so the hide runs there after 5000 ms.
            new Handler().postDelayed(new HideControlsRunnable(host), 5000L);
        }
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
