/*
 * Commits an inline edit of a conversation row when the keyboard's done action fires. If the
 * edited text differs from the shown text, it clears both displayed texts and asks the
 * conversation listener to speak the new input. It then restores the read-only layout.
 * SpeakerToggleClickListener runs the same commit path when the speaker is tapped during editing.
 */
package app.history.ui;

import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import app.list.ConversationAdapter;

import com.garronex.estra.R;

import java.util.Objects;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final InputHolder host;
    
    public SearchEditorActionListener(final InputHolder host) {
        this.host = host;
    }
    
    @Override
    public final boolean onEditorAction(final TextView textView, final int actionId, final KeyEvent keyEvent) {
        final InputHolder host = this.host;
        // Other actions are ignored.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            // The flag is cleared first, so a later speaker tap plays the row instead of
            // committing again.
            host.editing = false;
            if (!Objects.equals(host.inputText.getText(), host.inputField.getText().toString())) {
                // Both texts are blanked before onSpeak, so the row never shows the old pair next
                // to a changed input.
                host.inputText.setText("");
                host.outputText.setText("");
                final ConversationAdapter.ConversationListener listener = host.adapter.listener;
                Objects.requireNonNull(listener);
                listener.onSpeak(host.getAdapterPosition(), host.inputField.getText().toString());
            }
            // The editor is hidden and the read-only text shown again.
            host.editImage.setVisibility(View.GONE);
            host.editImage.setImageResource(R.drawable.ic_edit);
            host.inputField.setVisibility(View.GONE);
            host.inputText.setVisibility(View.VISIBLE);
            host.outputText.setVisibility(View.VISIBLE);
            host.speakerImage.setImageResource(R.mipmap.ic_speaker);
        }
        // Returning false leaves the action unconsumed, so the default handling for done still
        // applies.
        return false;
    }
}
