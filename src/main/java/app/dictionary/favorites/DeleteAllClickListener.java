/*
 * Handles the delete-all button. It first silences every language's text-to-speech engine held in
 * TtsManager, then shows a confirm dialog. Only the positive button, through
 * ClearHistoryConfirmListener, acts on the fragment. The negative button uses the shared
 * DismissDialogListener, which only dismisses the dialog.
 */
package app.dictionary.favorites;

import android.speech.tts.TextToSpeech;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.garronex.estra.R;

import app.speech.TtsManager;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that stops all speech and asks whether to delete everything. */
public final class DeleteAllClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new delete all click listener.
     *
     * @param fragment the fragment
     */
    public DeleteAllClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Each of the six engines may be null, so each is stopped only when present. Stopping them
        // all before the dialog appears means no speech keeps playing behind it.
        TextToSpeech englishTts = TtsManager.englishTts;
        if (englishTts != null) {
            englishTts.stop();
        }
        TextToSpeech spanishTts = TtsManager.spanishTts;
        if (spanishTts != null) {
            spanishTts.stop();
        }
        TextToSpeech japaneseTts = TtsManager.japaneseTts;
        if (japaneseTts != null) {
            japaneseTts.stop();
        }
        TextToSpeech koreanTts = TtsManager.koreanTts;
        if (koreanTts != null) {
            koreanTts.stop();
        }
        TextToSpeech frenchTts = TtsManager.frenchTts;
        if (frenchTts != null) {
            frenchTts.stop();
        }
        TextToSpeech germanTts = TtsManager.germanTts;
        if (germanTts != null) {
            germanTts.stop();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(fragment.requireContext());
        builder.setTitle(R.string.delete_all);
        builder.setMessage(R.string.delete_all_text);
        builder.setPositiveButton(R.string.yes, new ClearHistoryConfirmListener(fragment));
        builder.setNegativeButton(R.string.no, DismissDialogListener.instance);
        // Not cancelable, so the back key or a tap outside cannot close the dialog; the user must
        // pick yes or no.
        builder.setCancelable(false);
        // show() builds and displays the dialog; the returned dialog is only checked for null and
        // is not kept.
        Intrinsics.checkNotNullExpressionValue(builder.show(), "Builder(requireContext()\u2026)\n                .show()");
    }
}
