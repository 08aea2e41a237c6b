/*
 * Closes the typing translator's popup window on click, but only if it is currently showing.
 */
package app.dashboard;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public PopupDismissClickListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PopupWindow window = fragment.popupWindow;
        // popupWindow must be set before any click, or UninitializedPropertyAccessException is
        // thrown.
        if (window == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
        // The isShowing check makes a click on an already closed popup do nothing.
        if (window.isShowing()) {
            PopupWindow popup = fragment.popupWindow;
            if (popup == null) {
                Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                throw null;
            }
            popup.dismiss();
        }
    }
}
