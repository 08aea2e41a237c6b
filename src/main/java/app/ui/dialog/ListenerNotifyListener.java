/*
 * Click handler that reports completion to the PurposeDialog's listener without sending or saving
 * anything first.
 */
package app.ui.dialog;

import android.view.View;

public final class ListenerNotifyListener implements View.OnClickListener {
    public final PurposeDialog owner;

    public ListenerNotifyListener(PurposeDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.listener.onFinished();
    }
}
