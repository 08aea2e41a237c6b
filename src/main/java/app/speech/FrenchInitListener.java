/*
 * Init callback for the French engine held in TtsManager.frenchTts. On status 0 (SUCCESS) it sets
 * that engine's language to French; any other status, or a null engine, leaves it unchanged.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class FrenchInitListener implements TextToSpeech.OnInitListener {
    public static final FrenchInitListener INSTANCE;
    
    static {
        INSTANCE = new FrenchInitListener();
    }
    
    @Override
    public final void onInit(int status) {
        if (status == 0) {
            final TextToSpeech textToSpeech = TtsManager.frenchTts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.FRENCH);
            }
        }
    }
}
