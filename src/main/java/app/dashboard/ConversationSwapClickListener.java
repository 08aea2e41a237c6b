/*
 * Lets a view trigger swapLanguages() on the ConversationFragment it was built with. The listener
 * adds no checks or state of its own, so all swap behaviour lives in that method.
 */
package app.dashboard;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ConversationSwapClickListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public ConversationSwapClickListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        conversationFragment.swapLanguages();
    }
}
