package app.favorites.ui;

import android.app.AlertDialog;
import android.view.View;

import com.garronex.estra.R;

import app.ui.dialog.CustomMessageDialog;

import java.io.File;

/**
 * One button with three roles. It cancels a stopped download, hides the dialog of a running
 * download, or starts a new download.
 */
public final class DownloadClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;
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
            boolean z = FunTimeFragment.databaseExists;
            f.p.c.j_2.e(fragment, "this$0");
            f.p.c.j_2.e(language, "$language");
            if (fragment.E()) {
                // Stopped while downloading: the task is cancelled, the flag is cleared and the
                // activity helper is called.
                if (FunTimeFragment.databaseExists && fragment.stopped) {
                    d.d.d.e0.y downloadHandle = fragment.downloadTask;
                    if (downloadHandle != null) {
                        f.p.c.j_2.b(downloadHandle);
                        downloadHandle.x();
                    }
                    AlertDialog alertDialog = fragment.downloadDialog;
                    f.p.c.j_2.b(alertDialog);
                    alertDialog.dismiss();
                    FunTimeFragment.databaseExists = false;
                    c.p.b.e_2 activity = fragment.n0();
                    f.p.c.j_2.d(activity, "requireActivity()");
                    d.d.b.c.a.e(activity);
                } else if (FunTimeFragment.databaseExists) {
                    fragment.pendingLoadState = 0;
                    AlertDialog alertDialog2 = fragment.downloadDialog;
                    f.p.c.j_2.b(alertDialog2);
                    alertDialog2.dismiss();
                } else {
                    // Set before the task starts, so repeated clicks land in the branches above.
                    FunTimeFragment.databaseExists = true;
                    fragment.languageCode = language;
                    CustomMessageDialog customMessageDialog = fragment.downloadDialog;
                    f.p.c.j_2.b(customMessageDialog);
                    String message = fragment.B(R.string.download_in_progress);
                    f.p.c.j_2.d(message, "getString(R.string.download_in_progress)");
                    customMessageDialog.showMessage(message, true);
                    CustomMessageDialog customMessageDialog2 = fragment.downloadDialog;
                    f.p.c.j_2.b(customMessageDialog2);
                    // An empty cancel label is set while the download runs.
                    customMessageDialog2.setCancelText("");
                    CustomMessageDialog customMessageDialog3 = fragment.downloadDialog;
                    f.p.c.j_2.b(customMessageDialog3);
                    customMessageDialog3.setProgressVisible(true);
                    f.p.c.j_2.e(language, "lang");
                    // The download goes to a temp file first, and the success listener renames it
                    // into the database path.
                    File file = File.createTempFile("databases", "db");
                    d.d.d.e0.x downloadReference = fragment.downloadRef;
                    if (downloadReference != null) {
                        d.d.d.e0.r task = downloadReference.c(file);
                        task.w(new DownloadSuccessListener(language, fragment, file));
                        task.v(new DownloadFailureListener(fragment));
                        task.u(new DownloadCancelListener(fragment));
                        DownloadProgressListener downloadProgressListener = new DownloadProgressListener(fragment);
                        // Progress is registered on the task's listener queue directly, with null
                        // for the remaining arguments.
                        task.h.a(null, null, downloadProgressListener);
                        fragment.downloadTask = task;
                        return;
                    }
                    // A null downloadRef means it was never initialised; this throws and nothing
                    // is started.
                    f.p.c.j_2.i("downloadRef");
                    throw null;
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions (such as the IOException of File.createTempFile) unchanged.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
