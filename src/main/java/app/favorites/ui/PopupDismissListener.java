/*
 * Dismiss callback for the AcronymWordsFragment popup that resets the fragment's selected position
 * to -1 through setSelectedPosition each time the popup closes, however it was closed.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final /* synthetic */ AcronymWordsFragment fragment;

    public /* synthetic */ PopupDismissListener(AcronymWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        AcronymWordsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setSelectedPosition(-1);
    }
}
