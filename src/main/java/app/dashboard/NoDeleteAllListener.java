/*
 * Shared, stateless dialog listener that only dismisses the dialog. Unlike YesDeleteAllListener,
 * it leaves the stored history untouched.
 */
package app.dashboard;

import android.content.DialogInterface;

public final class NoDeleteAllListener
implements DialogInterface.OnClickListener {

	public static final NoDeleteAllListener INSTANCE = new NoDeleteAllListener();

	public NoDeleteAllListener() {
	}

	public final void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
