/*
 * Progress callback for the dictionary download. It turns each task snapshot into a whole percent
 * stored in fragment.progress. The value is copied into the dialog only while pendingLoadState is
 * 1 and the dialog exists and is showing.
 */
package app.favorites.ui;

import android.app.AlertDialog;

import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.OnProgressListener;

import app.ui.dialog.CustomMessageDialog;

import kotlin.jvm.internal.Intrinsics;

public final class DownloadProgressListener implements OnProgressListener<FileDownloadTask.TaskSnapshot> {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DownloadProgressListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onProgress(FileDownloadTask.TaskSnapshot snapshot) {
        FunTimeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Intrinsics.checkNotNullParameter(snapshot, "it");
        // Bytes that make up one percent of the whole download.
        long bytesPerPercent = snapshot.getTotalByteCount() / 100;
        // A total under 100 bytes gives 0 bytes per percent and is skipped, which also avoids
        // dividing by zero. Example: a total of 250000 and 125000 transferred gives 2500 bytes per
        // percent and progress 50.
        if (bytesPerPercent > 0) {
            // Stored even when the dialog is not updated, so the latest percent stays on the
            // fragment.
            fragment.progress = (int) (snapshot.getBytesTransferred() / bytesPerPercent);
            if (fragment.pendingLoadState == 1) {
                AlertDialog alertDialog = fragment.downloadDialog;
                if (alertDialog != null) {
                    Intrinsics.checkNotNull(alertDialog);
                    if (alertDialog.isShowing()) {
                        CustomMessageDialog customMessageDialog = fragment.downloadDialog;
                        Intrinsics.checkNotNull(customMessageDialog);
                        customMessageDialog.setProgress(fragment.progress);
                    }
                }
            }
        }
    }
}
