/*
 * Init callback for the Spanish engine held in TtsManager.spanishTts. On status 0 (SUCCESS) it
 * sets that engine to Spanish as used in Spain; any other status, or a null engine, leaves it
 * unchanged.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class SpanishInitListener implements TextToSpeech.OnInitListener {
    public static final SpanishInitListener INSTANCE;
    
    static {
        INSTANCE = new SpanishInitListener();
    }
    
    @Override
    public final void onInit(int status) {
        if (status == 0) {
            final TextToSpeech textToSpeech = TtsManager.spanishTts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(new Locale("es", "ES"));
            }
        }
    }
}
