package app.dashboard;

import android.view.View;

/**
 * Same as NoOpClickListener: reads the ready flag and changes nothing.
 */
public final class NoOpClickListenerAlt
implements View.OnClickListener {

	public static final NoOpClickListenerAlt INSTANCE = new NoOpClickListenerAlt();

	public NoOpClickListenerAlt() {
	}

	public final void onClick(View it) {
		boolean ready = DashboardFragment.downloadInProgress;
	}
}
