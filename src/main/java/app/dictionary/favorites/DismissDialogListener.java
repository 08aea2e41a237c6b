package app.dictionary.favorites;

import android.content.DialogInterface;

/** Dialog button listener that just dismisses the dialog. */
public final class DismissDialogListener implements DialogInterface.OnClickListener {
    /** The shared instance. */
	public final static DismissDialogListener instance = new DismissDialogListener();

    @Override
	public final void onClick(DialogInterface di, int position) {
    	// Used as a single shared instance because it keeps no state.
    	di.dismiss();
	}
}
