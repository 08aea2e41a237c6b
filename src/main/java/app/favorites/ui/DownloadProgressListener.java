package app.favorites.ui;

import android.app.AlertDialog;

import app.ui.dialog.CustomMessageDialog;

/**
 * Converts byte counts into a whole percent and feeds it to the open dialog.
 */
public final class DownloadProgressListener implements d.d.d.e0.v {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DownloadProgressListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object obj) {
        FunTimeFragment fragment = this.fragment;
        d.d.d.e0.r.a snapshot = (d.d.d.e0.r.a) obj;
        boolean z = FunTimeFragment.databaseExists;
        f.p.c.j_2.e(fragment, "this$0");
        f.p.c.j_2.e(snapshot, "it");
        // Bytes that make up one percent of the whole download.
        long bytesPerPercent = snapshot.this$0.p / 100;
        // A total under 100 bytes (or unknown) gives zero here, so progress is left unchanged
        // instead of dividing by zero. For example, 5,000,000 total and 1,250,000 done gives 50000
        // per percent and 25.
        if (bytesPerPercent > 0) {
            fragment.progress = (int) (snapshot.b / bytesPerPercent);
            // The dialog is only updated while pendingLoadState is 1.
            if (fragment.pendingLoadState == 1) {
                AlertDialog alertDialog = fragment.downloadDialog;
                if (alertDialog != null) {
                    f.p.c.j_2.b(alertDialog);
                    if (alertDialog.isShowing()) {
                        CustomMessageDialog customMessageDialog = fragment.downloadDialog;
                        f.p.c.j_2.b(customMessageDialog);
                        customMessageDialog.updateProgress(fragment.progress);
                    }
                }
            }
        }
    }
}
