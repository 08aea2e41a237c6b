/*
 * Handles the exit choice in a dialog by resetting the app-wide session count, finishing the
 * activity and removing its task, then dismissing the dialog.
 */
package app.ui;

import android.content.DialogInterface;

import com.garronex.estra.App;
import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ExitDialogClickListener implements DialogInterface.OnClickListener {
	public final MainActivity activity;
	
	@Override
	public final void onClick(DialogInterface dialogInterface, int i) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		// sessionCount is a static field on App, so any code that reads it later sees zero.
		App.sessionCount = 0;
		mainActivity.finishAndRemoveTask();
		Intrinsics.checkNotNull(dialogInterface);
		dialogInterface.dismiss();
	}
	
	public ExitDialogClickListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
}
