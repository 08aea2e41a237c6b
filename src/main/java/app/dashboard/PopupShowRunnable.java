/*
 * Turns off loading through UiUtils.setLoading on the history fragment's activity. The isAdded
 * check keeps requireActivity from throwing after the fragment is detached.
 */
package app.dashboard;

import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;

public final class PopupShowRunnable
implements Runnable {

	public final TranslationHistoryFragment owner;

	public PopupShowRunnable(TranslationHistoryFragment fragment) {
		this.owner = fragment;
	}

	public final void run() {
		if (this.owner.isAdded()) {
			FragmentActivity activity = this.owner.requireActivity();
			UiUtils.setLoading(activity, false, 1);
		}
	}
}
