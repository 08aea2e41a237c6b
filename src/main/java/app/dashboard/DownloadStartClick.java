/*
 * Starts, closes or aborts a dictionary download, depending on the static downloadInProgress flag
 * and the fragment's downloadStopped flag. A fresh start shows the progress dialog and downloads
 * the fragment's dictionary reference into a temp file. It then attaches success, failure, cancel
 * and progress listeners to the task. DownloadFailureListener clears downloadInProgress again, so
 * a later click can start over.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;

import java.io.File;

import app.ui.dialog.CustomMessageDialog;

public final class DownloadStartClick
implements View.OnClickListener {

	public final DashboardFragment owner;
	/**
	 * Language handed to DictionaryDownloadListener and saved as the fragment's pendingLanguage.
	 */
	public final String language;

	public DownloadStartClick(DashboardFragment fragment, String language) {
		this.owner = fragment;
		this.language = language;
	}

	public final void onClick(View it) {
		try {
			DashboardFragment dashboardFragment = this.owner;
			String str = this.language;
			// A detached fragment gets no action, since getString and requireActivity need it
			// attached.
			if (dashboardFragment.isAdded()) {
				boolean inProgress = DashboardFragment.downloadInProgress;
				if (inProgress && dashboardFragment.downloadStopped) {
					// Cancel the running download and close the app
					FileDownloadTask downloadHandle = dashboardFragment.downloadTask;
					if (downloadHandle != null) {
						downloadHandle.cancel();
					}
					AlertDialog alertDialog = dashboardFragment.downloadDialog;
					alertDialog.dismiss();
					FragmentActivity activity = dashboardFragment.requireActivity();
					activity.finishAndRemoveTask();
				} else if (inProgress) {
					AlertDialog alertDialog = dashboardFragment.downloadDialog;
					alertDialog.dismiss();
				} else {
					// The flag is set before the task starts, so a second click during the
					// download takes one of the branches above and does not start another task.
					DashboardFragment.downloadInProgress = true;
					dashboardFragment.pendingLanguage = str;
					CustomMessageDialog customMessageDialog = dashboardFragment.downloadDialog;
					String string = dashboardFragment.getString(R.string.download_in_progress);
					customMessageDialog.showMessage(string, true);
					CustomMessageDialog customMessageDialog2 = dashboardFragment.downloadDialog;
					customMessageDialog2.setCancelText("");
					CustomMessageDialog customMessageDialog3 = dashboardFragment.downloadDialog;
					customMessageDialog3.setProgressVisible(true);
					// The temp file gets the prefix databases and the suffix db in the default
					// temp directory. createTempFile can throw IOException, which reaches
					// sneakyThrow.
					File createTempFile = File.createTempFile("databases", "db");
					StorageReference downloadReference = dashboardFragment.dictionaryRef;
					FileDownloadTask downloadTask = downloadReference.getFile(createTempFile);
					downloadTask.addOnSuccessListener(new DictionaryDownloadListener(str, dashboardFragment, createTempFile));
					downloadTask.addOnFailureListener(new DownloadFailureListener(dashboardFragment));
					downloadTask.addOnCanceledListener(new DownloadCancelCallback(dashboardFragment));
					downloadTask.addOnProgressListener(new DownloadProgressListener(dashboardFragment));
					// The handle is kept so the abort branch can cancel this task.
					dashboardFragment.downloadTask = downloadTask;
				}
			}
		} catch (Throwable thrown) {
			// Any throwable, checked or not, leaves onClick unchanged and unwrapped.
			throw sneakyThrow(thrown);
		}
	}

	// Rethrows checked exceptions (such as from createTempFile) without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
