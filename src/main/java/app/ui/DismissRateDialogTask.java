/*
 * Closes a given rating dialog when run, but only if the activity is not finishing and the dialog
 * is still showing.
 */
package app.ui;

import app.ui.dialog.RateDialog;
import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissRateDialogTask implements Runnable {
	public final MainActivity activity;
	public final RateDialog rateDialog;
	
	public DismissRateDialogTask(MainActivity mainActivity, RateDialog rateDialog) {
		this.activity = mainActivity;
		this.rateDialog = rateDialog;
	}
	
	@Override
	public final void run() {
		MainActivity mainActivity = this.activity;
		RateDialog rateDialog = this.rateDialog;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		Intrinsics.checkNotNullParameter(rateDialog, "$rateDialog");
		// Both checks make a late run a no-op instead of dismissing a dialog whose activity is
		// going away or that is already closed.
		if (!mainActivity.isFinishing() && rateDialog.isShowing()) {
			rateDialog.dismiss();
		}
	}
}
