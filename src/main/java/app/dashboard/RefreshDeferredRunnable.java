package app.dashboard;

import androidx.fragment.app.FragmentActivity;

public final class RefreshDeferredRunnable
implements Runnable {

	public final HistoryFragment owner;

	public RefreshDeferredRunnable(HistoryFragment fragment) {
		this.owner = fragment;
	}

	/**
	 * Runs only while attached, since requireActivity would throw after detach.
	 */
	public final void run() {
		if (this.owner.isAdded()) {
			FragmentActivity activity = this.owner.requireActivity();
			d.d.b.c.a.n0(activity, false, 1);
		}
	}
}
