package app.databinding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds a nested ResultItemBinding header plus a title, list and footer.
 */
public final class ListPanelBinding {

    public final ResultItemBinding headerPanel;
    public final TextView titleText;
    public final RecyclerView itemList;
    public final LinearLayout footerLayout;

    /**
     * topLayout is accepted but never stored, so this binding keeps no reference to its root view.
     */
    public ListPanelBinding(LinearLayout topLayout,
                            ResultItemBinding headerPanel,
                            TextView titleText,
                            RecyclerView itemList,
                            LinearLayout footerLayout) {
        this.headerPanel = headerPanel;
        this.titleText = titleText;
        this.itemList = itemList;
        this.footerLayout = footerLayout;
    }

}
