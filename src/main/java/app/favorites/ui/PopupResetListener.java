/*
 * Dismiss callback for the SocialMediaWordsFragment popup that resets the fragment's selected
 * position to -1 through setSelectedPosition each time the popup closes, however it was closed.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import android.widget.PopupWindow;

public final class PopupResetListener implements PopupWindow.OnDismissListener {
    public final /* synthetic */ SocialMediaWordsFragment fragment;

    public /* synthetic */ PopupResetListener(SocialMediaWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        SocialMediaWordsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.setSelectedPosition(-1);
    }
}
