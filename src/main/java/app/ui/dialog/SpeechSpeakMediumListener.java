/*
 * Click handler that sets its SpeedDialog to speed level 1, then speaks the text it was given in
 * the given locale as a sample.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;

import app.speech.TtsManager;

public final class SpeechSpeakMediumListener implements View.OnClickListener {
    public final SpeedDialog owner;
    public final String text;
    public final String locale;

    public SpeechSpeakMediumListener(SpeedDialog owner, String text, String locale) {
        this.owner = owner;
        this.text = text;
        this.locale = locale;
    }

    @Override
    public final void onClick(View view) {
        // Applied first so the sample is spoken only after the new speed has been set.
        owner.applySpeed(1);
        // Stops current speech before speaking, so samples from repeated clicks do not overlap.
        TtsManager.Speaker.stopAll();
        Context context = owner.getContext();
        TtsManager.Speaker.speakInLocale(context, text, locale);
    }
}
