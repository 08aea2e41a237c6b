/*
 * Clears the activity's updateDialogShown flag whenever the attached dialog is dismissed, whatever
 * caused the dismissal, so the activity can treat that dialog as no longer showing.
 */
package app.ui;

import android.content.DialogInterface;

import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissListener implements DialogInterface.OnDismissListener {
	public final MainActivity activity;
	
	public DialogDismissListener(MainActivity mainActivity) {
		this.activity = mainActivity;
	}
	
	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		mainActivity.updateDialogShown = false;
	}
}
