package app.ui.dialog;

import android.view.View;

/**
 * Closes the counter dialog on click.
 */
public final class NoteDismissListener implements View.OnClickListener {
    public final CounterDialog owner;

    public NoteDismissListener(CounterDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
