package app.dashboard;

import android.view.View;

/**
 * Same as NoOpClickListener: a click changes nothing.
 */
public final class NoOpClickListenerAlt
implements View.OnClickListener {

	public static final NoOpClickListenerAlt INSTANCE = new NoOpClickListenerAlt();

	public NoOpClickListenerAlt() {
	}

	public final void onClick(View it) {
	}
}
