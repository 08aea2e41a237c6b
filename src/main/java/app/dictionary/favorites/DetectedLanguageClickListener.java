/*
 * Handles a tap on the detected-language bar by hiding the bar first. It then either selects the
 * detected language in the source selector or translates the editor text again with the detected
 * locale.
 */
package app.dictionary.favorites;

import android.view.View;

// Applies the detected source language: selects it in the source
// selector when it is listed, otherwise translates again with it.
public final class DetectedLanguageClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;
	public final int languageIndex;
	public final String translatedFromLocale;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		final int languageIndex = this.languageIndex;
		final String translatedFromLocale = this.translatedFromLocale;
		fragment.binding.detectedLanguageBar.setVisibility(View.GONE);
		// Any negative index, such as -1, takes the else branch.
		if(languageIndex >= 0) {
			// The flag is set before setSelection, so it is already true when the selection change
			// is handled.
			fragment.detectedSelection = true;
			fragment.binding.sourceSpinner.setSelection(languageIndex);
		} else {
			// Both fields are set before translate is called, so they are in place for that call.
			fragment.useDetectedLocale = true;
			fragment.detectedLocale = translatedFromLocale;
			fragment.translate(fragment.binding.sourceEditor.getText().toString());
		}
	}

	public DetectedLanguageClickListener(TranslateFragment fragment, int languageIndex,
			String translatedFromLocale) {
		this.fragment = fragment;
		this.languageIndex = languageIndex;
		this.translatedFromLocale = translatedFromLocale;
	}

}
