/*
 * Turns Firebase Storage download progress into a whole percentage on the dashboard fragment and
 * passes it to the download dialog's progress bar while that dialog is showing.
 */
package app.dashboard;

import android.app.AlertDialog;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

import app.ui.dialog.CustomMessageDialog;

public final class DownloadProgressListener
implements OnProgressListener<FileDownloadTask.TaskSnapshot> {

	public final DashboardFragment owner;

	public DownloadProgressListener(DashboardFragment fragment) {
		this.owner = fragment;
	}

	public final void onProgress(FileDownloadTask.TaskSnapshot downloadProgress) {
		// Number of bytes that make up one percent of the download
		long onePercent = downloadProgress.getTotalByteCount() / 100;
		// Totals under 100 bytes give onePercent 0, and the check skips them to avoid dividing by
		// zero. Example: 5000 total bytes gives 50 per percent, so 1250 transferred bytes gives
		// 25.
		if (onePercent > 0) {
			this.owner.downloadProgress = (int) (downloadProgress.getBytesTransferred() / onePercent);
			AlertDialog alertDialog = this.owner.downloadDialog;
			if (alertDialog.isShowing()) {
				CustomMessageDialog customMessageDialog = this.owner.downloadDialog;
				customMessageDialog.setProgress(this.owner.downloadProgress);
			}
		}
	}
}
