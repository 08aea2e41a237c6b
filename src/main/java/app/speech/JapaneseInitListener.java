/*
 * Init callback for the Japanese engine that also sets TtsManager's shared enabled and ready
 * flags. Status 0 (SUCCESS) selects the Japan Japanese locale and enables speech. Status -1
 * (ERROR) disables speech and offers the language pack dialog. Any other status disables speech
 * and shows a long toast.
 */
package app.speech;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.garronex.estra.R;

import java.util.Locale;

public final class JapaneseInitListener implements TextToSpeech.OnInitListener {
    public final Context host;
    
    public JapaneseInitListener(final Context host) {
        this.host = host;
    }
    
    @Override
    public final void onInit(final int status) {
        Context host = this.host;
        if (status != -1) {
            if (status != 0) {
                TtsManager.enabled = false;
                // The duration 1 is Toast.LENGTH_LONG.
                Toast.makeText(host, "TextToSpeach not available", 1).show();
            } else {
                final TextToSpeech japaneseTts = TtsManager.japaneseTts;
                // A null engine still leads to enabled being set true below, with no locale
                // applied.
                if (japaneseTts != null) {
                    japaneseTts.setLanguage(Locale.JAPAN);
                }
                TtsManager.ready = false;
                TtsManager.enabled = true;
            }
        } else {
            TtsManager.enabled = false;
            // Any exception from building or showing the dialog is only logged, so this callback
            // never throws from here.
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(host);
                builder.setMessage(R.string.language_pack_missing);
                builder.setPositiveButton(android.R.string.ok, new LanguagePackDialogListener(host));
                builder.show();
            } catch (final Exception ex) {
                ex.printStackTrace();
            }
        }
    }
}
