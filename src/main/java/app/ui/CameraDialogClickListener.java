/*
 * Handles a click in the camera dialog by closing that dialog and then asking the activity to show
 * its progress indicator; both references are fixed at construction.
 */
package app.ui;

import android.view.View;

import app.ui.dialog.NonDismissableDialog;
import com.garronex.estra.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class CameraDialogClickListener implements View.OnClickListener {
	public final NonDismissableDialog cameraDialog;
	public final MainActivity activity;
	
	public CameraDialogClickListener(NonDismissableDialog nonDismissableDialog, MainActivity mainActivity) {
		this.cameraDialog = nonDismissableDialog;
		this.activity = mainActivity;
	}
	
	@Override
	public final void onClick(View view) {
		NonDismissableDialog nonDismissableDialog = this.cameraDialog;
		MainActivity mainActivity = this.activity;
		Intrinsics.checkNotNullParameter(nonDismissableDialog, "$cameraDialog");
		Intrinsics.checkNotNullParameter(mainActivity, "this$0");
		// The dialog is closed before showProgress is called, so the two calls always happen in
		// this order on the clicking thread.
		nonDismissableDialog.dismiss();
		mainActivity.showProgress();
	}
}
