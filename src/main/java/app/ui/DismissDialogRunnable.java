/*
 * Dismisses the activity's updateDialog when run; StartButtonClickListener posts it one second
 * after opening a fragment, and it throws if updateDialog is null at that moment.
 */
package app.ui;

import android.app.AlertDialog;

import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DismissDialogRunnable implements Runnable {
	public final MainActivity activity;
	
	public DismissDialogRunnable(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	
	@Override
	public final void run() {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		AlertDialog alertDialog = mainActivity.updateDialog;
		Intrinsics.checkNotNull(alertDialog);
		alertDialog.dismiss();
	}
}
