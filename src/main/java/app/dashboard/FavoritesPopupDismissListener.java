/*
 * Resets the favorites fragment's morePosition to -1 whenever its popup window is dismissed,
 * whatever closed it.
 */
package app.dashboard;

import android.widget.PopupWindow;

public final class FavoritesPopupDismissListener
implements PopupWindow.OnDismissListener {

	public final TranslationFavoritesFragment owner;

	public FavoritesPopupDismissListener(TranslationFavoritesFragment fragment) {
		this.owner = fragment;
	}

	public final void onDismiss() {
		this.owner.morePosition = -1;
	}
}
