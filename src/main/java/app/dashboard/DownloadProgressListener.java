package app.dashboard;

import android.app.AlertDialog;

import app.ui.dialog.CustomMessageDialog;

public final class DownloadProgressListener
implements d.d.d.e0.v {

	public final DashboardFragment owner;

	public DownloadProgressListener(DashboardFragment fragment) {
		this.owner = fragment;
	}

	public final void a(Object obj) {
		d.d.d.e0.r.a downloadProgress = (d.d.d.e0.r.a) obj;
		// Number of bytes that make up one percent of the download
		long onePercent = downloadProgress.this$0.p / 100;
		if (onePercent > 0) {
			this.owner.downloadProgress = (int) (downloadProgress.b / onePercent);
			AlertDialog alertDialog = this.owner.downloadDialog;
			if (alertDialog.isShowing()) {
				CustomMessageDialog customMessageDialog = this.owner.downloadDialog;
				customMessageDialog.setProgress(this.owner.downloadProgress);
			}
		}
	}
}
