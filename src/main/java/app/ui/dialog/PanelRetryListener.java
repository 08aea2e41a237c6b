/*
 * Click handler with the same effect as PanelActionListener: it calls dismissIfShowing on its
 * RateDialog.
 */
package app.ui.dialog;

import android.view.View;

public final class PanelRetryListener implements View.OnClickListener {
    public final RateDialog owner;

    public PanelRetryListener(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismissIfShowing();
    }
}
