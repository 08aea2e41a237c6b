/*
 * Click handler that calls dismiss on the NonDismissableDialog passed to it; a click has no other
 * effect.
 */
package app.ui.dialog;

import android.view.View;

public final class DismissDialogListener implements View.OnClickListener {
    public final NonDismissableDialog owner;

    public DismissDialogListener(NonDismissableDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
