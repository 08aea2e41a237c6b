/*
 * Click handler on the download dialog that branches on the static FunTimeFragment.downloadRunning
 * flag and the fragment's stopped flag. If a download is running and stopped is set, it cancels
 * the task, closes the dialog and finishes the activity. If a download is running and stopped is
 * not set, it only clears pendingLoadState and closes the dialog. With no download running, it
 * starts one into a temp file and attaches success, failure, cancel and progress listeners, which
 * later reset downloadRunning and the dialog. Nothing happens while the fragment is not added.
 */
package app.favorites.ui;

import android.app.AlertDialog;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.garronex.estra.R;
import com.google.firebase.storage.FileDownloadTask;
import com.google.firebase.storage.StorageReference;

import app.ui.dialog.CustomMessageDialog;
import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;
    /**
     * Passed on to DownloadSuccessListener, which maps "DE", "FR", "JA" and "KO" to their
     * databases and any other code to the Spanish one.
     */
    public final /* synthetic */ String language;

    public /* synthetic */ DownloadClickListener(FunTimeFragment fragment, String language) {
        this.fragment = fragment;
        this.language = language;
    }

    @Override
    public final void onClick(View view) {
        try {
            FunTimeFragment fragment = this.fragment;
            String language = this.language;
            Intrinsics.checkNotNullParameter(fragment, "this$0");
            Intrinsics.checkNotNullParameter(language, "$language");
            if (fragment.isAdded()) {
                // downloadRunning is shared by all instances, while stopped belongs to this
                // fragment.
                if (FunTimeFragment.downloadRunning && fragment.stopped) {
                    FileDownloadTask downloadHandle = fragment.downloadTask;
                    if (downloadHandle != null) {
                        Intrinsics.checkNotNull(downloadHandle);
                        // Cancelling makes the task notify its canceled listeners, such as the
                        // DownloadCancelListener attached when the download started.
                        downloadHandle.cancel();
                    }
                    AlertDialog alertDialog = fragment.downloadDialog;
                    Intrinsics.checkNotNull(alertDialog);
                    alertDialog.dismiss();
                    // Cleared here too, so the flag is already false when the activity finishes,
                    // without waiting for the asynchronous cancel callback.
                    FunTimeFragment.downloadRunning = false;
                    FragmentActivity activity = fragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    UiUtils.finishActivity(activity);
                } else if (FunTimeFragment.downloadRunning) {
                    fragment.pendingLoadState = 0;
                    AlertDialog alertDialog2 = fragment.downloadDialog;
                    Intrinsics.checkNotNull(alertDialog2);
                    alertDialog2.dismiss();
                } else {
                    // Raised before the task exists, so a second click during the download takes
                    // one of the branches above instead of starting another task.
                    FunTimeFragment.downloadRunning = true;
                    fragment.languageCode = language;
                    CustomMessageDialog customMessageDialog = fragment.downloadDialog;
                    Intrinsics.checkNotNull(customMessageDialog);
                    String message = fragment.getString(R.string.download_in_progress);
                    Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.download_in_progress)");
                    customMessageDialog.showMessage(message, true);
                    CustomMessageDialog customMessageDialog2 = fragment.downloadDialog;
                    Intrinsics.checkNotNull(customMessageDialog2);
                    customMessageDialog2.setCancelText("");
                    CustomMessageDialog customMessageDialog3 = fragment.downloadDialog;
                    Intrinsics.checkNotNull(customMessageDialog3);
                    customMessageDialog3.setProgressVisible(true);
                    Intrinsics.checkNotNullParameter(language, "lang");
                    // The prefix is "databases" and the suffix "db" (no dot), in the default temp
                    // folder. An IOException here leaves onClick unchanged through sneakyThrow.
                    // Only DownloadSuccessListener later moves this file into the databases
                    // folder.
                    File file = File.createTempFile("databases", "db");
                    StorageReference downloadReference = fragment.dbFileRef;
                    if (downloadReference != null) {
                        FileDownloadTask task = downloadReference.getFile(file);
                        // All four listeners are attached before the task is stored in
                        // downloadTask, which is what a later click cancels.
                        task.addOnSuccessListener(new DownloadSuccessListener(language, fragment, file));
                        task.addOnFailureListener(new DownloadFailureListener(fragment));
                        task.addOnCanceledListener(new DownloadCancelListener(fragment));
                        DownloadProgressListener downloadProgressListener = new DownloadProgressListener(fragment);
                        task.addOnProgressListener(downloadProgressListener);
                        fragment.downloadTask = task;
                        return;
                    }
                    // Reached only when dbFileRef is null, and this call throws.
                    Intrinsics.throwUninitializedPropertyAccessException("downloadRef");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            // Any throwable, checked or not, leaves onClick as it is.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the IOException of File.createTempFile) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
