/*
 * Handles the clear-history button of the typing translator. It first stops the six text-to-speech
 * engines it reads from TtsManager, then opens a confirmation dialog. Choosing yes hands control
 * to ConfirmClearHistoryListener, which does the deletion, while choosing no only closes the
 * dialog.
 */
package app.dashboard;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.speech.TtsManager;

import com.garronex.estra.R;

public final class ClearAllHistoryClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public ClearAllHistoryClickListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Silence every speech engine before asking
        TextToSpeech firstTts = TtsManager.englishTts;
        // A null engine is skipped, so only engines that exist are stopped and a missing one
        // causes no error.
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
        // requireContext throws IllegalStateException when the fragment is not attached, so this
        // must run while it is attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(R.string.delete_all);
        builder.setMessage(R.string.delete_all_text);
        builder.setPositiveButton(R.string.yes, new ConfirmClearHistoryListener(fragment));
        builder.setNegativeButton(R.string.no, DismissDialogClickListener.INSTANCE);
        // Not cancelable, so the back key or an outside tap cannot close the dialog; the user has
        // to answer yes or no.
        builder.setCancelable(false);
        builder.show();
    }
}
