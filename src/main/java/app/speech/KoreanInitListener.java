/*
 * Init callback for the Korean engine held in TtsManager.koreanTts. On status 0 (SUCCESS) it sets
 * that engine's language to Korean; any other status, or a null engine, leaves it unchanged.
 */
package app.speech;

import android.speech.tts.TextToSpeech;

import java.util.Locale;

public final class KoreanInitListener implements TextToSpeech.OnInitListener {
    public static final KoreanInitListener INSTANCE;
    
    static {
        INSTANCE = new KoreanInitListener();
    }
    
    @Override
    public final void onInit(int status) {
        if (status == 0) {
            final TextToSpeech textToSpeech = TtsManager.koreanTts;
            if (textToSpeech != null) {
                textToSpeech.setLanguage(Locale.KOREAN);
            }
        }
    }
}
