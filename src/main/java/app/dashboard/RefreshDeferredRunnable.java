/*
 * Turns off loading through UiUtils.setLoading on the favorites fragment's activity. The isAdded
 * check keeps requireActivity from throwing once the fragment is detached.
 */
package app.dashboard;

import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;

public final class RefreshDeferredRunnable
implements Runnable {

	public final TranslationFavoritesFragment owner;

	public RefreshDeferredRunnable(TranslationFavoritesFragment fragment) {
		this.owner = fragment;
	}

	public final void run() {
		if (this.owner.isAdded()) {
			FragmentActivity activity = this.owner.requireActivity();
			UiUtils.setLoading(activity, false, 1);
		}
	}
}
