package app.dashboard;

/**
 * Posted so the card-click flag clears later and not at once.
 */
public final class ClearDownloadFlagRunnable implements Runnable {
    public final DashboardFragment fragment;

    public ClearDownloadFlagRunnable(DashboardFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        fragment.clickInProgress = false;
    }
}
