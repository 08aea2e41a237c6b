/*
 * Runnable that records the rate choice on its RateDialog, then opens the app's store listing
 * through a market: URI built from the package name.
 */
package app.ui.dialog;

import android.content.Intent;
import android.net.Uri;

public final class MarketOpenRunnable implements Runnable {
    public final RateDialog owner;

    public MarketOpenRunnable(RateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        try {
            // Saved before startActivity, so the choice is kept even when opening the store fails.
            owner.saveRateChoice();
            // startActivity throws when no installed app handles the URI; the catch stops that
            // from ending the run with an exception.
            owner.getContext().startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=" + owner.getContext().getPackageName())));
        } catch (Exception err) {
            String localizedMessage = err.getLocalizedMessage();
        }
    }
}
