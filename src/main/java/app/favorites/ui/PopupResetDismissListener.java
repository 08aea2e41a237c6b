/*
 * Dismiss callback for the FavoritesFragment popup that writes -1 straight into the fragment's
 * selectedPosition field each time the popup closes, however it was closed.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.PopupWindow;

public final class PopupResetDismissListener implements PopupWindow.OnDismissListener {
    public final /* synthetic */ FavoritesFragment fragment;

    public /* synthetic */ PopupResetDismissListener(FavoritesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        FavoritesFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectedPosition = -1;
    }
}
