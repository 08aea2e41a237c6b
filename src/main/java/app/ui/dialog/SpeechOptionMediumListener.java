/*
 * Click handler that passes speed level 1 to its SpeedDialog's applySpeed; the fast and slow
 * handlers pass 2 and 0.
 */
package app.ui.dialog;

import android.view.View;

public final class SpeechOptionMediumListener implements View.OnClickListener {
    public final SpeedDialog owner;

    public SpeechOptionMediumListener(SpeedDialog owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        owner.applySpeed(1);
    }
}
