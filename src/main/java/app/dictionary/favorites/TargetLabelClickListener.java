/*
 * Opens the target language dropdown by simulating a click on its spinner, so tapping the label
 * behaves like tapping the spinner itself.
 */
package app.dictionary.favorites;

import android.view.View;

// Forwards the click to the target language selector.
public final class TargetLabelClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		fragment.binding.targetSpinner.performClick();
	}

	public TargetLabelClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
