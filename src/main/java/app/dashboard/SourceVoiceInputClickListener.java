/*
 * Starts speech recognition in the ConversationFragment when clicked. The source locale is read
 * from preferences on each click, so a change there applies at once, and the fragment's
 * REQUEST_INPUT_SPEECH is passed as the request code.
 */
package app.dashboard;

import android.view.View;

import com.garronex.estra.App;

import kotlin.jvm.internal.Intrinsics;

public final class SourceVoiceInputClickListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public SourceVoiceInputClickListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        conversationFragment.startSpeechRecognition(App.getPreferences().getSourceLocaleConversation(), conversationFragment.REQUEST_INPUT_SPEECH);
    }
}
