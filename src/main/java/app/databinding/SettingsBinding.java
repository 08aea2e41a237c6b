/*
 * Holds the settings screen's root ScrollView with four switches and three labels, each stored
 * exactly as passed. There is no bind or inflate method, so the caller looks up each view and
 * passes it in constructor order. Nothing is checked, so a null argument is stored as null.
 */
package app.databinding;

import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

public final class SettingsBinding {

    public final ScrollView rootLayout;
    public final Switch toggleOne;
    public final Switch toggleTwo;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final Switch toggleThree;
    public final TextView labelThree;
    public final Switch toggleFour;

    public SettingsBinding(ScrollView rootView,
                           Switch toggleOne,
                           Switch toggleTwo,
                           TextView labelOne,
                           TextView labelTwo,
                           Switch toggleThree,
                           TextView labelThree,
                           Switch toggleFour) {
        this.rootLayout = rootView;
        this.toggleOne = toggleOne;
        this.toggleTwo = toggleTwo;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.toggleThree = toggleThree;
        this.labelThree = labelThree;
        this.toggleFour = toggleFour;
    }

}
