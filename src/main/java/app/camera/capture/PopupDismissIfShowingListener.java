/*
 * Closes the fragment's popup only when a click arrives while it is showing; if it is hidden, the
 * click does nothing.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissIfShowingListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        PopupWindow popupWindow = languageFragment.popupWindow;
        // An unset popupWindow throws UninitializedPropertyAccessException instead of being
        // treated as not showing.
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        } else if (popupWindow.isShowing()) {
            // The field is read again before dismissing, and this second null check throws the
            // same exception as the first.
            PopupWindow popupWindow2 = languageFragment.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                throw null;
            }
        }
    }

    public PopupDismissIfShowingListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
