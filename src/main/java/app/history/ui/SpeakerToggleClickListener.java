/*
 * Gives a conversation row's speaker button two roles, chosen by the holder's editing flag. While
 * editing, it commits the edit exactly as the done action does and lets showTextMode restore the
 * display. Otherwise it speaks the row through TtsManager.
 */
package app.history.ui;

import android.content.Context;
import android.view.View;

import app.list.ConversationAdapter;

import app.speech.TtsManager;

import java.util.Objects;

public final class SpeakerToggleClickListener implements View.OnClickListener {
    public final InputHolder host;
    
    public SpeakerToggleClickListener(final InputHolder host) {
        this.host = host;
    }
    
    @Override
    public final void onClick(final View view) {
        final InputHolder host = this.host;
        // editing is cleared first, so a second tap after the commit takes the speaking branch.
        if (host.editing) {
            host.editing = false;
            // Only changed input triggers onSpeak; an unchanged edit just leaves edit mode without
            // new speech.
            if (!Objects.equals(host.inputText.getText(), host.inputField.getText().toString())) {
                host.inputText.setText("");
                host.outputText.setText("");
                final ConversationAdapter.ConversationListener listener = host.adapter.listener;
                Objects.requireNonNull(listener);
                listener.onSpeak(host.getAdapterPosition(), host.inputField.getText().toString());
            }
            host.showTextMode();
        } else {
            final Context context = host.speakerImage.getContext();
            TtsManager.Speaker.speakInLocale(context, host.sourceText, host.translatedText);
        }
    }
}
