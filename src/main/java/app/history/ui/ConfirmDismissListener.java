/*
 * A shared, stateless dialog button handler that only dismisses its dialog. It serves as the
 * cancel button of the translation unfavorite confirmation.
 */
package app.history.ui;

import android.content.DialogInterface;

public final class ConfirmDismissListener implements DialogInterface.OnClickListener {
    public static final ConfirmDismissListener dismissListener;
    
    static {
        dismissListener = new ConfirmDismissListener();
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        dialogInterface.dismiss();
    }
}
