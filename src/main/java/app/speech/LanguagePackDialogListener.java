package app.speech;

import android.content.Context;
import android.content.DialogInterface;

/**
 * OK button of the "language pack missing" dialog: there is nothing left to install from here, so
 * it only closes the dialog.
 */
public final class LanguagePackDialogListener implements DialogInterface.OnClickListener {
    public final Context context;

    public LanguagePackDialogListener(final Context context) {
        this.context = context;
    }

    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        // which is not checked, so every button of this dialog just closes it and does nothing
        // else.
        dialogInterface.dismiss();
    }
}
