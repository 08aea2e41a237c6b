/*
 * Starts a translation of the source editor's text. It disables iconFour, hides the keyboard and
 * the previous result views, and then passes the text to translateText.
 */
package app.dashboard;

import android.view.View;

import androidx.fragment.app.FragmentActivity;
import app.util.UiUtils;

public final class TranslateClick
implements View.OnClickListener {

	public final TypingTranslatorFragment owner;

	public TranslateClick(TypingTranslatorFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View v) {
		this.owner.binding.iconFour.setEnabled(false);
		FragmentActivity activity = this.owner.requireActivity();
		UiUtils.hideKeyboard(activity);
		// Old results are hidden before translateText runs, so they are not left on screen during
		// the new request.
		this.owner.hideResultViews();
		TypingTranslatorFragment typingTranslatorFragment = this.owner;
		typingTranslatorFragment.translateText(typingTranslatorFragment.binding.sourceEditor.getText().toString());
	}
}
