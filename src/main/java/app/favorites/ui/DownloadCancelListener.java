package app.favorites.ui;

import android.app.AlertDialog;

import com.garronex.estra.R;

/**
 * Handles a cancelled download: it clears the in-progress flag, closes the dialog and resets
 * progress.
 */
public final class DownloadCancelListener implements d.d.b.b.m.d_2 {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DownloadCancelListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void c() {
        FunTimeFragment fragment = this.fragment;
        boolean z = FunTimeFragment.databaseExists;
        f.p.c.j_2.e(fragment, "this$0");
        FunTimeFragment.databaseExists = false;
        AlertDialog alertDialog = fragment.downloadDialog;
        if (alertDialog != null) {
            f.p.c.j_2.b(alertDialog);
            if (alertDialog.isShowing()) {
                AlertDialog alertDialog2 = fragment.downloadDialog;
                f.p.c.j_2.b(alertDialog2);
                alertDialog2.dismiss();
            }
        }
        fragment.progress = 0;
        // The toast needs an attached activity; the state reset above runs either way.
        if (fragment.E()) {
            c.p.b.e_2 activity = fragment.n0();
            f.p.c.j_2.d(activity, "requireActivity()");
            String message = fragment.B(R.string.download_canceled);
            f.p.c.j_2.d(message, "getString(R.string.download_canceled)");
            d.d.b.c.a.o0(activity, message, false);
        }
    }
}
