package app.dashboard;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

/**
 * Clears the history selection whenever the popup closes, however it was closed.
 */
public final class PopupDismissListener3 implements PopupWindow.OnDismissListener {

    public final TranslationHistoryFragment fragment;
    public PopupDismissListener3(TranslationHistoryFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onDismiss() {
        final TranslationHistoryFragment fragment = this.fragment;
        int i = TranslationHistoryFragment.DEFAULT_POSITION;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // -1 means no row is selected.
        fragment.selectedPosition = -1;
    }
}
