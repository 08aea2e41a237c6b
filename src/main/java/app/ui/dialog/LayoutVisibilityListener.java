/*
 * Check-change handler that toggles whichever LinearLayout it is given: visible while the button
 * is checked, GONE otherwise.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.LinearLayout;

public final class LayoutVisibilityListener implements CompoundButton.OnCheckedChangeListener {
    public final LinearLayout layout;

    public LayoutVisibilityListener(LinearLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (isChecked) {
            layout.setVisibility(View.VISIBLE);
        } else {
            // GONE also gives up the layout's space, unlike INVISIBLE.
            layout.setVisibility(View.GONE);
        }
    }
}
