/*
 * Dismisses the dialog on any button press, because the button index i is ignored, and one shared
 * INSTANCE serves every dialog.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class DismissDialogClickListener implements DialogInterface.OnClickListener {
    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}
