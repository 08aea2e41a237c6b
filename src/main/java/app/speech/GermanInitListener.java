/*
 * Init callback for the German engine held in TtsManager.germanTts. On status 0 (SUCCESS) it sets
 * that engine's language to German; any other status, or a null engine, leaves it unchanged.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class GermanInitListener implements TextToSpeech.OnInitListener {
    public static final GermanInitListener INSTANCE;
    
    static {
        INSTANCE = new GermanInitListener();
    }
    
    @Override
    public final void onInit(int status) {
        if (status == 0) {
            final TextToSpeech textToSpeech = TtsManager.germanTts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.GERMAN);
            }
        }
    }
}
