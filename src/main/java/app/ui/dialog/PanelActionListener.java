/*
 * Click handler that asks its RateDialog to close through dismissIfShowing rather than calling
 * dismiss directly.
 */
package app.ui.dialog;

import android.view.View;

public final class PanelActionListener implements View.OnClickListener {
    public final RateDialog owner;

    public PanelActionListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissIfShowing();
    }
}
