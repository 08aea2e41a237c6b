package app.dashboard;

import android.view.View;

/**
 * Shared listener whose click changes nothing.
 */
public final class NoOpClickListener
implements View.OnClickListener {

	public static final NoOpClickListener INSTANCE = new NoOpClickListener();

	public NoOpClickListener() {
	}

	public final void onClick(View it) {
	}
}
