/*
 * Handles a failed dictionary download. It clears the static downloadRunning flag and closes the
 * dialog if it exists and is showing. It then resets pendingLoadState and progress to 0 and, while
 * the fragment is still added, shows the download-error message. The exception must be non-null
 * but is not otherwise used.
 */
package app.favorites.ui;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;
import com.google.android.gms.tasks.OnFailureListener;

import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadFailureListener implements OnFailureListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DownloadFailureListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        FunTimeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(exc, "it");
        FunTimeFragment.downloadRunning = false;
        AlertDialog alertDialog = fragment.downloadDialog;
        if (alertDialog != null) {
            Intrinsics.checkNotNull(alertDialog);
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = fragment.downloadDialog;
                Intrinsics.checkNotNull(alertDialog2);
                alertDialog2.dismiss();
            }
        }
        // With pendingLoadState at 0, the check for 1 in DownloadProgressListener no longer
        // passes, so the dialog gets no further progress values.
        fragment.pendingLoadState = 0;
        fragment.progress = 0;
        if (fragment.isAdded()) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String message = fragment.getString(R.string.download_error);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_error)");
            UiUtils.showMessage(activity, message, false);
        }
    }
}
