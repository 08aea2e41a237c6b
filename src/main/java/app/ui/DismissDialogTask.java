/*
 * Dismisses a given PurposeDialog when run, so the dismissal can be posted to a handler or
 * executor instead of done inline.
 */
package app.ui;

import app.ui.dialog.PurposeDialog;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogTask implements Runnable {
	public final PurposeDialog dialog;
	
	public DismissDialogTask(PurposeDialog purposeDialog) {
		this.dialog = purposeDialog;
	}
	
	@Override
	public final void run() {
		PurposeDialog purposeDialog = this.dialog;
		Intrinsics.checkNotNullParameter(purposeDialog, "$dialog");
		purposeDialog.dismiss();
	}
}
