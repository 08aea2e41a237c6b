/*
 * Takes the clipboard's text and translates it in the ConversationFragment. It switches the input
 * mode off, starts the translation and then hides the keyboard. A null or empty clipboard, or any
 * exception along the way, leaves the screen as it was.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.speech.ClipboardReader;
import app.util.UiUtils;

import kotlin.jvm.internal.Intrinsics;

public final class ClipboardTranslateClickListener implements View.OnClickListener {
    public final ConversationFragment fragment;

    public ClipboardTranslateClickListener(ConversationFragment conversationFragment) {
        this.fragment = conversationFragment;
    }

    @Override
    public final void onClick(View view) {
        ConversationFragment conversationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(conversationFragment, "this$0");
        try {
            Context context = conversationFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            // The first read is only a presence test. The text is read a second time below, and if
            // that second read returns null, checkNotNull throws NullPointerException, which the
            // catch block absorbs.
            if (ClipboardReader.readClipboardText(context) != null) {
                Context context2 = conversationFragment.requireContext();
                Intrinsics.checkNotNullExpressionValue(context2, "requireContext()");
                String readClipboardText = ClipboardReader.readClipboardText(context2);
                Intrinsics.checkNotNull(readClipboardText);
                // An empty string such as "" skips all three steps, so the input mode stays
                // unchanged.
                if (readClipboardText.length() > 0) {
                    conversationFragment.setInputMode(false);
                    conversationFragment.translate(readClipboardText, false, false, -1, true, true);
                    FragmentActivity activity = conversationFragment.requireActivity();
                    Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                    UiUtils.hideKeyboard(activity);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
