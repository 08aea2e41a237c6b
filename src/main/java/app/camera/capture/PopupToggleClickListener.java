/*
 * Toggles LanguageFragment's popup. If it is hidden, the click shows it as a drop-down anchored to
 * the clicked view; if it is showing, the click dismisses it. Every click also sets isFirstLoad to
 * false first.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.PopupWindow;

import com.garronex.estra.R;

public final class PopupToggleClickListener implements View.OnClickListener {
    public final LanguageFragment fragment;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LanguageFragment languageFragment = this.fragment;
        languageFragment.isFirstLoad = false;
        PopupWindow popupWindow = languageFragment.popupWindow;
        // A null popupWindow passes this test, but then fails the next check and throws
        // UninitializedPropertyAccessException.
        if (popupWindow == null || !popupWindow.isShowing()) {
            PopupWindow popupWindow2 = languageFragment.popupWindow;
            if (popupWindow2 != null) {
                // Both offsets are negated dimensions, shifting the popup left and up from the
                // anchor's lower-left corner; getDimension gives float pixels and the int cast
                // drops the fraction, so 12.6 becomes 12 and then -12.
                popupWindow2.showAsDropDown(view, -(int) languageFragment.getResources().getDimension(R.dimen.popup_move_left_translator), -(int) languageFragment.getResources().getDimension(R.dimen.popup_move_up_translator));
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
        PopupWindow popupWindow3 = languageFragment.popupWindow;
        if (popupWindow3 != null) {
            popupWindow3.dismiss();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        }
    }

    public PopupToggleClickListener(LanguageFragment languageFragment) {
        this.fragment = languageFragment;
    }
}
