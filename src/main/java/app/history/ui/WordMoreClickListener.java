/*
 * Reports a tap on a word row's more icon to the word adapter's listener as a ViewItem carrying
 * the icon and the row position.
 */
package app.history.ui;

import android.view.View;
import android.widget.ImageView;

import app.list.ListItem.ViewItem;
import app.list.WordAdapter.WordActionListener;

import kotlin.jvm.internal.Intrinsics;

public final class WordMoreClickListener implements View.OnClickListener {

    public final RowHolder host;

    public WordMoreClickListener(final RowHolder host) {
        this.host = host;
    }

    @Override
    public final void onClick(final View view) {
        final RowHolder host = this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        // No position check is made here, and a missing listener throws NullPointerException at
        // checkNotNull.
        final WordActionListener listener = host.adapter.listener;
        Intrinsics.checkNotNull(listener);
        final ImageView imageView = host.binding.more;
        Intrinsics.checkNotNullExpressionValue(imageView, "binding.more");
        listener.onItemAction(new ViewItem(imageView, host.getPosition()));
    }
}
