/*
 * Closes the dashboard's download dialog, if it is showing, after clearing the fragment's
 * downloadStopped flag.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;

public final class DownloadCancelClick
implements View.OnClickListener {

	public final DashboardFragment owner;

	public DownloadCancelClick(DashboardFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View it) {
		DashboardFragment dashboardFragment = this.owner;
		// With downloadStopped false, a later DownloadStartClick takes its plain-dismiss branch
		// instead of cancelling the task and closing the app.
		dashboardFragment.downloadStopped = false;
		AlertDialog alertDialog = dashboardFragment.downloadDialog;
		if (alertDialog.isShowing()) {
			AlertDialog alertDialog2 = dashboardFragment.downloadDialog;
			alertDialog2.dismiss();
		}
	}
}
