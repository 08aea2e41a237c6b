package app.dashboard;

import android.content.DialogInterface;

/**
 * Clears the fragment's quit-prompt flag when the dialog closes by any means.
 */
public final class OnDismissFlagListener implements DialogInterface.OnDismissListener {
    public final DashboardFragment fragment;

    public OnDismissFlagListener(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.content.DialogInterface.OnDismissListener
    public final void onDismiss(DialogInterface dialogInterface) {
        // Without this reset the fragment would still treat the dialog as open.
        fragment.downloadStopped = false;
    }
}
