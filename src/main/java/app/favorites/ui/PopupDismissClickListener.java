/*
 * Click handler that closes the AcronymWordsFragment popup if it is showing; a closed popup makes
 * the click do nothing. The popup is read through getPopupWindow, and a null there throws an
 * uninitialized-property exception rather than being ignored, so the popup must exist before this
 * listener fires.
 */
package app.favorites.ui;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final /* synthetic */ AcronymWordsFragment fragment;

    public /* synthetic */ PopupDismissClickListener(AcronymWordsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        AcronymWordsFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PopupWindow popupWindow = fragment.getPopupWindow();
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        } else if (popupWindow.isShowing()) {
            PopupWindow popupWindow2 = fragment.getPopupWindow();
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                throw null;
            }
        }
    }
}
