/*
 * Click handler for a dictionary dialog's delete control: it opens a yes/no alert and hands the
 * yes answer to a callback supplied by the caller.
 */
package app.ui.dialog;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.garronex.estra.R;

/**
 * Asks for delete confirmation in a separate alert, then closes the dictionary dialog.
 */
public final class DeleteConfirmListener implements View.OnClickListener {
    public final CurrentDictionaryDialog owner;
    public final DialogInterface.OnClickListener onConfirm;

    public DeleteConfirmListener(CurrentDictionaryDialog owner, DialogInterface.OnClickListener onConfirm) {
        this.owner = owner;
        this.onConfirm = onConfirm;
    }

    @Override
    public final void onClick(View view) {
        // The alert uses the owner's context; yes runs onConfirm, and no has a null listener, so
        // it only closes the alert.
        new AlertDialog.Builder(owner.getContext())
                .setTitle(R.string.delete_dictionary)
                .setMessage(R.string.are_you_sure)
                .setPositiveButton(R.string.yes, onConfirm)
                .setNegativeButton(R.string.no, null)
                .show();
        // show() returns without waiting for an answer, so the dictionary dialog closes while the
        // alert is still on screen, and onConfirm runs after the owner is gone.
        owner.dismiss();
    }
}
