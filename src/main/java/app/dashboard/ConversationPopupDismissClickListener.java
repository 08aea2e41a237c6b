/*
 * Closes the ConversationFragment's popup if it is showing and does nothing if it is already
 * hidden. popupWindow must have been assigned before the first click.
 */
package app.dashboard;

import android.view.View;
import android.widget.PopupWindow;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationPopupDismissClickListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public ConversationPopupDismissClickListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        PopupWindow popupWindow = conversationFragment.popupWindow;
        // An unassigned popupWindow makes the Kotlin helper throw
        // UninitializedPropertyAccessException. That helper always throws, so the following throw
        // null is never reached.
        if (popupWindow == null) {
            Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
            throw null;
        } else if (popupWindow.isShowing()) {
            PopupWindow popupWindow2 = conversationFragment.popupWindow;
            if (popupWindow2 != null) {
                popupWindow2.dismiss();
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("popupWindow");
                throw null;
            }
        }
    }
}
