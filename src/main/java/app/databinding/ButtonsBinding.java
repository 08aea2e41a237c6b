/*
 * Holds the side menu's rows, which are found elsewhere and passed in.
 */
package app.databinding;

import android.widget.LinearLayout;
import android.widget.RelativeLayout;

public final class ButtonsBinding {

    public final RelativeLayout aboutRow;
    public final RelativeLayout historyRow;
    public final RelativeLayout rateRow;
    public final RelativeLayout settingsRow;
    public final RelativeLayout shareRow;
    public final RelativeLayout bottomRow;
    public final RelativeLayout middleRow;
    public final RelativeLayout topRow;
    // The report row (report_menu) under the name MainActivity registers it by.
    public final RelativeLayout reportRow;

    /**
     * The LinearLayout argument is dropped. The eight rows fill fields in order: top, middle,
     * bottom, history, settings, about, share, rate.
     */
    public ButtonsBinding(
            LinearLayout linearLayout,
            RelativeLayout relativeLayout,
            RelativeLayout relativeLayout2,
            RelativeLayout relativeLayout3,
            RelativeLayout relativeLayout4,
            RelativeLayout relativeLayout5,
            RelativeLayout relativeLayout6,
            RelativeLayout relativeLayout7,
            RelativeLayout relativeLayout8) {

        this.topRow = relativeLayout;
        this.middleRow = relativeLayout2;
        this.bottomRow = relativeLayout3;
        this.historyRow = relativeLayout4;
        this.settingsRow = relativeLayout5;
        this.aboutRow = relativeLayout6;
        this.shareRow = relativeLayout7;
        this.rateRow = relativeLayout8;
        // reportRow receives the sixth argument, the same view as aboutRow, so a click listener
        // set through either name replaces one set through the other.
        this.reportRow = relativeLayout6;
    }
}
