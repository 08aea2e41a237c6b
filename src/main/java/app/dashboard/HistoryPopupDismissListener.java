/*
 * Clears the history fragment's selection when its popup window is dismissed, by setting
 * selectedPosition to -1, which lies outside any valid list index.
 */
package app.dashboard;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class HistoryPopupDismissListener implements PopupWindow.OnDismissListener {

    public final TranslationHistoryFragment fragment;
    public HistoryPopupDismissListener(TranslationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        final TranslationHistoryFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        fragment.selectedPosition = -1;
    }
}
