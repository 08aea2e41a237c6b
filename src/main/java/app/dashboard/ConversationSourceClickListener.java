/*
 * Forwards a click to the ConversationFragment's rightSpinner through performClick(), so this view
 * opens the same selection that spinner does. binding must be non-null when the click arrives, or
 * checkNotNull throws NullPointerException.
 */
package app.dashboard;

import android.view.View;

import app.databinding.FragmentConversationBinding;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationSourceClickListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public ConversationSourceClickListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        FragmentConversationBinding editorBinding = conversationFragment.binding;
        Intrinsics.checkNotNull(editorBinding);
        editorBinding.rightSpinner.performClick();
    }
}
