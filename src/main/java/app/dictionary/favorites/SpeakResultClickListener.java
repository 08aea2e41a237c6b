/*
 * Click listener that TranslateFragment puts on its footer shareButton. When the translatedText
 * view of the binding's translationFieldNativeAd holds text, it speaks that text through
 * TtsManager in the fragment's targetLanguage.
 */
package app.dictionary.favorites;

import android.content.Context;
import android.view.View;

import app.speech.TtsManager;

// Hands the translated text to the speaker, if there is any.
public final class SpeakResultClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		CharSequence text = fragment.binding.translationFieldNativeAd.translatedText.getText();
		if(text.length() > 0) {
			Context context = fragment.requireContext();
			TtsManager.Speaker.speakInLocale(context,
					fragment.binding.translationFieldNativeAd.translatedText.getText().toString(),
					fragment.targetLanguage);
		}
	}

	public SpeakResultClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
