package app.dashboard

import android.view.View
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.FullScreenContentCallback

/**
 * The card's screen is already open under the interstitial; closing the ad, or failing to show
 * it, only removes the loading dialog.
 */
class AdCallbackListener(val fragment: DashboardFragment, val view: View) : FullScreenContentCallback() {
    override fun onAdDismissedFullScreenContent() {
        // A null progressDialog is skipped, so a callback after the dialog was cleared does
        // nothing.
        fragment.progressDialog?.dismiss()
    }

    override fun onAdFailedToShowFullScreenContent(adError: AdError) {
        fragment.progressDialog?.dismiss()
    }
}
