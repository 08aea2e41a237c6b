/*
 * Handles clicks on the dashboard's no-connection dialog by view id. Cancel only closes the
 * dialog. OK closes it and then asks the dashboard fragment to check the connection again.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;

import com.garronex.estra.R;

import app.ui.dialog.NoConnectionDialog;

public final class DialogButtonClick
implements View.OnClickListener {

	public final NoConnectionDialog dialog;
	public final DashboardFragment owner;

	public DialogButtonClick(NoConnectionDialog noConnectionDialog, DashboardFragment fragment) {
		this.dialog = noConnectionDialog;
		this.owner = fragment;
	}

	/**
	 * Cancel only dismisses; OK dismisses and then checks the connection again. Other view ids
	 * are ignored.
	 */
	public final void onClick(View it) {
		AlertDialog alertDialog = this.dialog;
		DashboardFragment dashboardFragment = this.owner;
		View view = it;
		int id = view.getId();
		if (id != R.id.cancel_btn) {
			if (id == R.id.ok_btn) {
				// The dialog is dismissed before checkConnection runs, so the new check starts
				// with this dialog already closed.
				alertDialog.dismiss();
				dashboardFragment.checkConnection();
			}
		} else {
			alertDialog.dismiss();
		}
	}
}
