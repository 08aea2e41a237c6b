/*
 * Click handler that behaves like SpeechRateToastListener: it closes a SpeedDialog and toasts the
 * stored speech rate when it differs from the given rate.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.Toast;

import com.garronex.estra.App;
import com.garronex.estra.R;

public final class SpeechRateToastListener2 implements View.OnClickListener {
    /**
     * Compared with the stored rate, and an equal value skips the toast. For example, rate 100
     * with a stored 50 shows the medium label.
     */
    public final int rate;
    public final SpeedDialog owner;

    public SpeechRateToastListener2(int rate, SpeedDialog owner) {
        this.rate = rate;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        // Show the current speech rate when it differs from the given one
        if (rate != App.getPreferences().getTtsSpeedRate()) {
            int value = App.getPreferences().getTtsSpeedRate();
            String label;
            // Only 50 maps to medium and only 100 maps to fast; any other stored value, such as 0,
            // is labelled slow.
            if (value == 50) label = owner.getContext().getString(R.string.medium);
            else if (value == 100) label = owner.getContext().getString(R.string.fast);
            else label = owner.getContext().getString(R.string.slow);
            Toast.makeText(owner.getContext(), owner.getContext().getString(R.string.tts_speach_rate_message, label), Toast.LENGTH_SHORT).show();
        }
        // Runs whether or not the toast appeared, so every click closes the dialog.
        owner.dismiss();
    }
}
