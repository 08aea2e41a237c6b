/*
 * Resets the typing fragment's suppressTranslate flag, then simulates a click on its count
 * spinner, so the spinner opens with the flag already cleared.
 */
package app.dashboard;

import android.view.View;

public final class DestLanguageClickListener
implements View.OnClickListener {

	public final TypingTranslatorFragment owner;

	public DestLanguageClickListener(TypingTranslatorFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		this.owner.suppressTranslate = false;
		this.owner.binding.countSpinner.performClick();
	}
}
