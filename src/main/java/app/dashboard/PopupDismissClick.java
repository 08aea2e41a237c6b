/*
 * Closes the favorites fragment's popup window when clicked. It checks isShowing first, so a click
 * on an already closed popup does nothing.
 */
package app.dashboard;

import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClick
implements View.OnClickListener {

	public final TranslationFavoritesFragment owner;

	public PopupDismissClick(TranslationFavoritesFragment fragment) {
		this.owner = fragment;
	}

	public final void onClick(View it) {
		PopupWindow popupWindow = this.owner.popupWindow;
		if (popupWindow.isShowing()) {
			PopupWindow popupWindow2 = this.owner.popupWindow;
			popupWindow2.dismiss();
		}
	}
}
