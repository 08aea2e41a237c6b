package app.dashboard;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {
    public final TypingTranslatorFragment fragment;

    public PopupDismissListener(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void onDismiss() {
        TypingTranslatorFragment typingTranslatorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        // Runs on every dismissal, however triggered, so selectedPosition is always -1 after the
        // popup closes.
        typingTranslatorFragment.selectedPosition = -1;
    }
}
