/*
 * Closes the rating dialog through dismissIfShowing when run; FeedbackYesListener posts it two
 * seconds after a yes click.
 */
package app.ui.dialog;

public final class HideDialogRunnable implements Runnable {
    public final RateDialog dialog;

    public HideDialogRunnable(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override // java.lang.Runnable
    public final void run() {
        dialog.dismissIfShowing();
    }
}
