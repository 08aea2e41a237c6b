/*
 * Forwards a click to the typing translator's speakTranslation, which checks for text and
 * connectivity before speaking.
 */
package app.dashboard;

import android.view.View;

/**
 * Speaks the translation in the destination language.
 */
public final class SpeakTranslationClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment owner;

    public SpeakTranslationClickListener(TypingTranslatorFragment fragment) {
        this.owner = fragment;
    }

    public final void onClick(View v) {
        this.owner.speakTranslation();
    }
}
