package app.dashboard;

import android.app.AlertDialog;
import android.widget.Toast;

import com.garronex.estra.R;
import com.google.android.gms.tasks.OnFailureListener;

public final class DownloadFailureListener
implements OnFailureListener {

	public final DashboardFragment owner;

	public DownloadFailureListener(DashboardFragment fragment) {
		this.owner = fragment;
	}

	/**
	 * Closes the dialog and resets the download flag and progress to zero, so a new click starts a
	 * fresh download.
	 */
	public final void onFailure(final Exception it) {
		AlertDialog alertDialog = this.owner.downloadDialog;
		if (alertDialog.isShowing()) {
			AlertDialog alertDialog2 = this.owner.downloadDialog;
			alertDialog2.dismiss();
		}
		DashboardFragment.downloadInProgress = false;
		this.owner.downloadProgress = 0;
		// The toast needs a context, so it is shown only while the fragment is attached.
		if (this.owner.isAdded()) {
			Toast.makeText(this.owner.requireContext(), this.owner.getString(R.string.download_error), Toast.LENGTH_LONG).show();
		}
	}
}
