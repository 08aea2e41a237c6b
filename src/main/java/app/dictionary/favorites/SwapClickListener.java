/*
 * Passes a tap on the swap control to the fragment's swapLanguages method, which performs the
 * swap.
 */
package app.dictionary.favorites;

import android.view.View;

public final class SwapClickListener implements View.OnClickListener {

	public final TranslateFragment fragment;

	@Override
	public final void onClick(View view) {
		final TranslateFragment fragment = this.fragment;
		fragment.swapLanguages();
	}

	public SwapClickListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
