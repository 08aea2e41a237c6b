/*
 * Closes the translation history popup when the bound view is tapped, and does nothing if the
 * popup is already hidden.
 */
package app.dashboard;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupHideClickListener implements View.OnClickListener {

    public final TranslationHistoryFragment fragment;
    public PopupHideClickListener(TranslationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final TranslationHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        PopupWindow popupWindow = fragment.popupWindow;
        // A null popupWindow throws UninitializedPropertyAccessException, so the fragment must set
        // it before this listener can fire.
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
