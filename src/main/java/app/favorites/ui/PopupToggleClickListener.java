/*
 * Click handler that only closes the FavoritesFragment popup, reading the popupWindow field
 * directly. A popup that is not showing makes the click do nothing. A null field throws an
 * uninitialized-property exception, so the popup must be created before this listener fires.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupToggleClickListener implements View.OnClickListener {
    public final /* synthetic */ FavoritesFragment fragment;

    public /* synthetic */ PopupToggleClickListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        FavoritesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PopupWindow popupWindow = fragment.popupWindow;
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        } else if (popupWindow.isShowing()) {
            PopupWindow popupWindow2 = fragment.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                throw null;
            }
        }
    }
}
