/*
 * Stops the six text-to-speech engines read from TtsManager's static fields, English, Spanish,
 * Japanese, Korean, French and German, when the attached dialog is dismissed; any engine field
 * that is still null is skipped.
 */
package app.ui;

import android.content.DialogInterface;
import android.speech.tts.TextToSpeech;

import app.speech.TtsManager;
import com.garronex.estra.MainActivity;

public final class StopSpeechDismissListener implements DialogInterface.OnDismissListener {
	/**
	 * One shared instance is enough because the listener holds no state and reads the engines only
	 * at dismiss time.
	 */
	public static final StopSpeechDismissListener INSTANCE = new StopSpeechDismissListener();
	
	@Override
	public final void onDismiss(DialogInterface dialogInterface) {
		TextToSpeech firstTts = TtsManager.englishTts;
		if (firstTts != null) {
			firstTts.stop();
		}
		TextToSpeech secondTts = TtsManager.spanishTts;
		if (secondTts != null) {
			secondTts.stop();
		}
		TextToSpeech fourthTts = TtsManager.japaneseTts;
		if (fourthTts != null) {
			fourthTts.stop();
		}
		TextToSpeech thirdTts = TtsManager.koreanTts;
		if (thirdTts != null) {
			thirdTts.stop();
		}
		TextToSpeech fifthTts = TtsManager.frenchTts;
		if (fifthTts != null) {
			fifthTts.stop();
		}
		TextToSpeech sixthTts = TtsManager.germanTts;
		if (sixthTts != null) {
			sixthTts.stop();
		}
	}
}
