/*
 * Starts voice recognition through the fragment's startVoiceRecognition method whenever the
 * attached view is tapped.
 */
package app.dictionary.favorites;

import android.view.View;

public final class VoiceInputClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		fragment.startVoiceRecognition();
	}

	public VoiceInputClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
