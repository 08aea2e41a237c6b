/*
 * Calls onTranslationReset on the typing translator only while its translate button is enabled;
 * otherwise the click does nothing.
 */
package app.dashboard;

import android.view.View;

public final class RetryClick
implements View.OnClickListener {

	public final TypingTranslatorFragment owner;

	public RetryClick(TypingTranslatorFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		if (this.owner.binding.translateBtn.isEnabled()) {
			this.owner.onTranslationReset();
		}
	}
}
