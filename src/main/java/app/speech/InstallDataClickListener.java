/*
 * A dialog button handler that dismisses its dialog and asks the system to install text-to-speech
 * voice data. If that request fails, it falls back to a language-pack-missing dialog whose OK
 * button runs LanguagePackDialogListener.
 */
package app.speech;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AlertDialog;

import com.garronex.estra.R;

public final class InstallDataClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    
    public InstallDataClickListener(final Context context) {
        this.context = context;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        Context context = this.context;
        // The dialog is dismissed before the request, so it is gone whether or not the request
        // succeeds.
        dialogInterface.dismiss();
        try {
            final Intent intent = new Intent();
            // This is the action of TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA. startActivity
            // throws ActivityNotFoundException when nothing handles it, which lands in the catch
            // below.
            intent.setAction("android.speech.tts.engine.INSTALL_TTS_DATA");
            context.startActivity(intent);
        } catch (final Exception ex) {
            ex.printStackTrace();
            // The fallback dialog has its own catch, so a failure to show it is only logged.
            try {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(R.string.language_pack_missing);
                builder.setPositiveButton(android.R.string.ok, new LanguagePackDialogListener(context));
                builder.show();
            } catch (final Exception ex2) {
                ex2.printStackTrace();
            }
        }
    }
}
