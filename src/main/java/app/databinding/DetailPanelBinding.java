package app.databinding;

import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the rows and texts of a panel plus progressPanel, which is itself a nested binding rather
 * than a plain view.
 */
public final class DetailPanelBinding {

    public final ConstraintLayout rootLayout;
    public final LinearLayout headerRow;
    public final TextView headerText;
    public final RelativeLayout firstRow;
    public final TextView firstText;
    public final LinearLayout secondRow;
    public final TextView secondText;
    public final RelativeLayout thirdRow;
    public final TextView thirdText;
    public final NativeAdBinding progressPanel;
    public final RelativeLayout fourthRow;
    public final TextView fourthText;
    public final LinearLayout fifthRow;
    public final TextView fifthText;
    public final LinearLayout sixthRow;
    public final TextView sixthText;

    /**
     * panelLayout, both progress bars, middleText, thirdLabel and fourthLabel are taken but not
     * stored, so callers cannot reach them through this binding.
     */
    public DetailPanelBinding(ConstraintLayout rootLayout,
                              ConstraintLayout panelLayout,
                              ProgressBar firstProgress,
                              ProgressBar secondProgress,
                              LinearLayout headerRow,
                              TextView headerText,
                              RelativeLayout firstRow,
                              TextView firstText,
                              TextView middleText,
                              LinearLayout secondRow,
                              TextView secondText,
                              RelativeLayout thirdRow,
                              TextView thirdText,
                              TextView thirdLabel,
                              NativeAdBinding progressPanel,
                              RelativeLayout fourthRow,
                              TextView fourthText,
                              TextView fourthLabel,
                              LinearLayout fifthRow,
                              TextView fifthText,
                              LinearLayout sixthRow,
                              TextView sixthText) {
        this.rootLayout = rootLayout;
        this.headerRow = headerRow;
        this.headerText = headerText;
        this.firstRow = firstRow;
        this.firstText = firstText;
        this.secondRow = secondRow;
        this.secondText = secondText;
        this.thirdRow = thirdRow;
        this.thirdText = thirdText;
        // progressPanel is a NativeAdBinding, so its views are reached through that object's own
        // fields.
        this.progressPanel = progressPanel;
        this.fourthRow = fourthRow;
        this.fourthText = fourthText;
        this.fifthRow = fifthRow;
        this.fifthText = fifthText;
        this.sixthRow = sixthRow;
        this.sixthText = sixthText;
    }

}
