/*
 * Click handler that reads a TranslateDialog's translation aloud in the dialog's destination
 * language, or shows a toast when there is nothing to read.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.Toast;

import app.speech.TtsManager;

import com.garronex.estra.R;

public final class TranslateSpeakListener implements View.OnClickListener {
    public final TranslateDialog owner;

    public TranslateSpeakListener(TranslateDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // trim makes whitespace-only text count as empty, but the untrimmed text is what gets
        // spoken.
        if (owner.translation.getText().toString().trim().length() > 0) {
            // Stops current speech so that repeated clicks restart the reading instead of stacking
            // it.
            TtsManager.Speaker.stopAll();
            Context context = owner.getContext();
            TtsManager.Speaker.speakInLocale(context, owner.translation.getText().toString(), owner.destLang);
        } else {
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.translation_empty), Toast.LENGTH_SHORT).show();
        }
    }
}
