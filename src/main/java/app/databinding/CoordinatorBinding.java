package app.databinding;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a coordinator screen's two spinners, title, list and footer row.
 */
public final class CoordinatorBinding {

    public final CoordinatorLayout rootLayout;
    public final Spinner sortSpinner;
    public final TextView titleText;
    public final RecyclerView itemList;
    public final Spinner filterSpinner;
    public final LinearLayout footerRow;
    public final ImageView actionIcon;

    /**
     * bottomLayout and topLayout are dropped. The spinners are renamed on storage: sortSpinner
     * comes from firstSpinner and filterSpinner from secondSpinner.
     */
    public CoordinatorBinding(CoordinatorLayout rootLayout,
                              RelativeLayout bottomLayout,
                              Spinner firstSpinner,
                              TextView titleText,
                              RecyclerView itemList,
                              RelativeLayout topLayout,
                              Spinner secondSpinner,
                              LinearLayout footerRow,
                              ImageView actionIcon) {
        this.rootLayout = rootLayout;
        this.sortSpinner = firstSpinner;
        this.titleText = titleText;
        this.itemList = itemList;
        this.filterSpinner = secondSpinner;
        this.footerRow = footerRow;
        this.actionIcon = actionIcon;
    }

}
