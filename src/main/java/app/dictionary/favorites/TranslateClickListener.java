/*
 * On a tap, passes the source editor text to the fragment's translate method and then hides the
 * soft keyboard.
 */
package app.dictionary.favorites;

import android.view.View;

import app.util.UiUtils;

// Translates the source text, if there is any, and hides the keyboard.
public final class TranslateClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		CharSequence text = fragment.binding.sourceEditor.getText();
		// With an empty editor nothing happens: no translation starts and the keyboard stays open.
		if(text.length() > 0) {
			fragment.translate(fragment.binding.sourceEditor.getText().toString());
			UiUtils.hideKeyboard(fragment.requireActivity());
		}
	}

	public TranslateClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
