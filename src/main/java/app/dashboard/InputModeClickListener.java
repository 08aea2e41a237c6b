/*
 * Puts the conversation fragment into input mode with setInputMode(true). SendClickListener turns
 * it back off with false.
 */
package app.dashboard;

import android.view.View;

public final class InputModeClickListener
implements View.OnClickListener {

	public final ConversationFragment fragment;

	public InputModeClickListener(ConversationFragment fragment) {
		this.fragment = fragment;
	}

	public final void onClick(View v) {
		this.fragment.setInputMode(true);
	}
}
