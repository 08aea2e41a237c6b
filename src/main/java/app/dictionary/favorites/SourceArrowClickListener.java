/*
 * Opens the source language dropdown by simulating a click on its spinner, so the arrow behaves
 * like part of the selector.
 */
package app.dictionary.favorites;

import android.view.View;

// Forwards the click to the source language selector.
public final class SourceArrowClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		fragment.binding.sourceSpinner.performClick();
	}

	public SourceArrowClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
