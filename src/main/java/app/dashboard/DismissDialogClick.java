/*
 * Shared, stateless dialog button listener whose only action is to dismiss the dialog that was
 * clicked, whatever button fired.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class DismissDialogClick
implements DialogInterface.OnClickListener {

	public static final DismissDialogClick INSTANCE = new DismissDialogClick();

	public DismissDialogClick() {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
