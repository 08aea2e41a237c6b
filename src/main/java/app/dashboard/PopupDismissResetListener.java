/*
 * Resets the ConversationFragment's selectedPosition when its PopupWindow is dismissed. The
 * listener keeps a reference to the fragment it was built with and changes no other state.
 */
package app.dashboard;

import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class PopupDismissResetListener implements PopupWindow.OnDismissListener {
    public final ConversationFragment fragment;

    public PopupDismissResetListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onDismiss() {
        ConversationFragment conversationFragment = this.fragment;
        // The string passed here only labels the NullPointerException thrown for a null fragment.
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        // Runs on every dismissal, so selectedPosition is always -1 after the popup closes.
        conversationFragment.selectedPosition = -1;
    }
}
