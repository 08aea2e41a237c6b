package app.favorites.ui;

import android.app.AlertDialog;

import com.garronex.estra.R;

/**
 * Handles a failed download. It clears the in-progress flag, closes the dialog, resets the load
 * state and progress, and shows an error.
 */
public final class DownloadFailureListener implements d.d.b.b.m.f_2 {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DownloadFailureListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onFailure(Exception exc) {
        FunTimeFragment fragment = this.fragment;
        boolean z = FunTimeFragment.databaseExists;
        f.p.c.j_2.e(fragment, "this$0");
        f.p.c.j_2.e(exc, "it");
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
        fragment.pendingLoadState = 0;
        fragment.progress = 0;
        // The toast needs an attached activity; the state is reset regardless.
        if (fragment.E()) {
            c.p.b.e_2 activity = fragment.n0();
            f.p.c.j_2.d(activity, "requireActivity()");
            String message = fragment.B(R.string.download_error);
            f.p.c.j_2.d(message, "getString(R.string.download_error)");
            d.d.b.c.a.o0(activity, message, false);
        }
    }
}
