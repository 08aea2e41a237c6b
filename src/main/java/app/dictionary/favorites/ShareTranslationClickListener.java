package app.dictionary.favorites;

import android.view.View;

import com.garronex.estra.App;

// Shares the current translation through the fragment. The source locale is
// the detected one while its label is shown, the configured one otherwise.
public final class ShareTranslationClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		// A visible detect label means auto detection is active, so the detected locale is shared
		// in place of the stored setting.
		String sourceLocale = fragment.binding.detectLabel.getVisibility() == View.VISIBLE
				? fragment.detectedLocale : App.getPreferences().getSourceLocale();
		String sourceText = fragment.binding.sourceEditor.getText().toString();
		String targetLocale = App.getPreferences().getDestLocale();
		// The text fields are read at click time, so the shared pair matches what is on screen.
		fragment.shareTranslation(sourceLocale, sourceText, targetLocale,
				fragment.binding.resultText.getText().toString());
	}

	public ShareTranslationClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
