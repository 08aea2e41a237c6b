/*
 * Click handler that passes speed level 0 to its SpeedDialog's applySpeed; the medium and fast
 * handlers pass 1 and 2.
 */
package app.ui.dialog;

import android.view.View;

public final class SpeechOptionSlowListener implements View.OnClickListener {
    public final SpeedDialog owner;

    public SpeechOptionSlowListener(SpeedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.applySpeed(0);
    }
}
