/*
 * Holds only the owning CurrentDictionaryDialog, set once in the constructor; a click changes no
 * state besides the dismissal.
 */
package app.ui.dialog;

import android.view.View;

/**
 * Closes the dictionary dialog on click.
 */
public final class NoteDismissListener implements View.OnClickListener {
    public final CurrentDictionaryDialog owner;

    public NoteDismissListener(CurrentDictionaryDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.dismiss();
    }
}
