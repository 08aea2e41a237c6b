package app.dashboard;

import android.view.View;

public final class LocaleSelectClick
implements View.OnClickListener {

	public final int position;
	public final TypingTranslatorFragment owner;
	public final String translatedLocale;

	public LocaleSelectClick(TypingTranslatorFragment fragment, int position, String locale) {
		this.owner = fragment;
		this.position = position;
		this.translatedLocale = locale;
	}

	/**
	 * The button row is hidden. A non-negative position only changes the spinner and
	 * suppresses its event; a negative one retranslates.
	 */
	public final void onClick(View v) {
		this.owner.binding.buttonRow.setVisibility(View.GONE);
		if (this.position >= 0) {
			this.owner.pendingTranslate = true;
			this.owner.binding.sortSpinner.setSelection(this.position);
			return;
		}
		// These flags are set before translateText so the request uses the chosen locale.
		this.owner.autoDetect = true;
		this.owner.detectedSource = this.translatedLocale;
		TypingTranslatorFragment typingTranslatorFragment = this.owner;
		typingTranslatorFragment.translateText(typingTranslatorFragment.binding.sourceEditor.getText().toString());
	}
}
