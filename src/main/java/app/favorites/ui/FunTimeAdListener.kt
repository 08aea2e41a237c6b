/*
 * Hides the fragment's loading bar once the ad either loads or fails; both callbacks assume
 * fragment.binding is non-null and throw otherwise.
 */
package app.favorites.ui

import android.view.View
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

class FunTimeAdListener(val fragment: FunTimeFragment) : AdListener() {

    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        super.onAdFailedToLoad(loadAdError)
        fragment.binding!!.loadingBar.visibility = View.GONE
    }

    override fun onAdLoaded() {
        fragment.binding!!.loadingBar.visibility = View.GONE
        super.onAdLoaded()
    }
}
