package app.dictionary.favorites;

import android.widget.PopupWindow;

// Resets the remembered popup position once the popup window closes.
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

	public final TranslateFragment fragment;

	@Override
	public final void onDismiss() {
		final TranslateFragment fragment = this.fragment;
		// -1 marks that no popup position is stored.
		fragment.selectedHistoryIndex = -1;
	}

	public PopupDismissListener(TranslateFragment fragment) {
		this.fragment = fragment;
	}

}
