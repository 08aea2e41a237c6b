/*
 * Check-change handler that shows the RateDialog's writeFeedback view while the button is checked
 * and hides it when the button is unchecked.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class FeedbackLayoutToggleListener implements CompoundButton.OnCheckedChangeListener {
    public final RateDialog panel;

    public FeedbackLayoutToggleListener(RateDialog panel) {
        this.panel = panel;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            panel.writeFeedback.setVisibility(View.VISIBLE);
        } else {
            // GONE rather than INVISIBLE, so the hidden view takes no space and the surrounding
            // layout closes up.
            panel.writeFeedback.setVisibility(View.GONE);
        }
    }
}
