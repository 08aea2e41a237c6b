/*
 * Init callback for the English engine held in TtsManager.englishTts. On status 0 (SUCCESS) it
 * sets that engine's language to English; any other status, or a null engine, leaves it unchanged.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class EnglishInitListener implements TextToSpeech.OnInitListener {
    public static final EnglishInitListener INSTANCE;
    
    static {
        INSTANCE = new EnglishInitListener();
    }
    
    @Override
    public final void onInit(int status) {
        if (status == 0) {
            final TextToSpeech textToSpeech = TtsManager.englishTts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.ENGLISH);
            }
        }
    }
}
