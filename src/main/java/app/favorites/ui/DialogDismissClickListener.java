/*
 * Click handler that clears the fragment's stopped flag and closes downloadDialog when it is
 * showing and the fragment is still attached.
 */
package app.favorites.ui;

import android.app.AlertDialog;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final /* synthetic */ FunTimeFragment fragment;

    public /* synthetic */ DialogDismissClickListener(FunTimeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FunTimeFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Reset before any check, so that a later click handled by DownloadClickListener during a
        // running download takes its dismiss-only branch rather than cancelling.
        fragment.stopped = false;
        AlertDialog alertDialog = fragment.downloadDialog;
        // downloadDialog must already exist here, since a null makes checkNotNull throw.
        Intrinsics.checkNotNull(alertDialog);
        if (alertDialog.isShowing() && fragment.isAdded()) {
            AlertDialog alertDialog2 = fragment.downloadDialog;
            Intrinsics.checkNotNull(alertDialog2);
            alertDialog2.dismiss();
        }
    }
}
