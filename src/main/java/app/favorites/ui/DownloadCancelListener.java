/*
 * Handles a cancelled dictionary download task. It clears the shared downloadRunning flag, closes
 * the progress dialog if it is open, resets progress to 0 and shows the download-canceled message.
 * DownloadClickListener registers it on the same task as the success, failure and progress
 * listeners.
 */
package app.favorites.ui;

import android.app.AlertDialog;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;
import com.google.android.gms.tasks.OnCanceledListener;

import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadCancelListener implements OnCanceledListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DownloadCancelListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onCanceled() {
        FunTimeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // The flag is static, so clearing it affects every FunTimeFragment. It is cleared first so
        // that a new download can start even when the fragment is detached.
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
        fragment.progress = 0;
        // The message needs an attached activity. When the fragment is detached, only the state
        // resets above take effect.
        if (fragment.isAdded()) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String message = fragment.getString(R.string.download_canceled);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_canceled)");
            UiUtils.showMessage(activity, message, false);
        }
    }
}
