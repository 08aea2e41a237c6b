/*
 * Reacts when a download task reports cancellation. It closes the download dialog if it is
 * showing, resets the static downloadInProgress flag and the fragment's progress to 0, and shows a
 * toast only while the fragment is still attached.
 */
package app.dashboard;

import android.app.AlertDialog;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCanceledListener;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCancelCallback implements OnCanceledListener {
    public final DashboardFragment fragment;

    public DownloadCancelCallback(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.google.android.gms.tasks.OnCanceledListener
    public final void onCanceled() {
        DashboardFragment fragment = this.fragment;
        AlertDialog dialog = fragment.downloadDialog;
        // downloadDialog must already exist; a null dialog throws NullPointerException here.
        Intrinsics.checkNotNull(dialog);
        if (dialog.isShowing()) {
            AlertDialog shownDialog = fragment.downloadDialog;
            Intrinsics.checkNotNull(shownDialog);
            shownDialog.dismiss();
        }
        // downloadInProgress is static, so this reset is seen by every DashboardFragment instance,
        // not just this one.
        DashboardFragment.downloadInProgress = false;
        fragment.downloadProgress = 0;
        // isAdded guards requireContext and getString, which need an attached fragment; a cancel
        // that arrives after detaching shows no toast.
        if (fragment.isAdded()) {
            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.download_canceled), Toast.LENGTH_LONG).show();
        }
    }
}
