/*
 * Click handler that passes speed level 2 to its SpeedDialog's applySpeed; the medium and slow
 * handlers pass 1 and 0.
 */
package app.ui.dialog;

import android.view.View;

public final class SpeechOptionFastListener implements View.OnClickListener {
    public final SpeedDialog owner;

    public SpeechOptionFastListener(SpeedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.applySpeed(2);
    }
}
