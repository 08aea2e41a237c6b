package app.databinding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Holds the app bar, search and result views of a toolbar screen.
 */
public final class ToolbarBinding2 {

    public final ImageView backIcon;
    public final ImageView menuIcon;
    public final TextView titleText;
    public final ImageView moreIcon;
    public final ImageView sortIcon;
    public final ImageView filterIcon;
    public final LinearLayout tabRow;
    public final ImageView clearIcon;
    public final RecyclerView resultList;
    public final ImageView shareIcon;
    public final RelativeLayout rootLayout;
    public final EditText searchInput;
    public final TextView emptyText;

    /**
     * appBarView, inputContainer and toolbarView are accepted but not kept.
     */
    public ToolbarBinding2(RelativeLayout rootLayout,
                           AppBarLayout appBarView,
                           ImageView backIcon,
                           ImageView menuIcon,
                           TextView titleText,
                           ImageView moreIcon,
                           ImageView sortIcon,
                           ImageView filterIcon,
                           LinearLayout tabRow,
                           ImageView clearIcon,
                           RecyclerView resultList,
                           ImageView shareIcon,
                           RelativeLayout contentLayout,
                           CardView inputContainer,
                           EditText searchInput,
                           TextView emptyText,
                           Toolbar toolbarView) {
        this.backIcon = backIcon;
        this.menuIcon = menuIcon;
        this.titleText = titleText;
        this.moreIcon = moreIcon;
        this.sortIcon = sortIcon;
        this.filterIcon = filterIcon;
        this.tabRow = tabRow;
        this.clearIcon = clearIcon;
        this.resultList = resultList;
        this.shareIcon = shareIcon;
        // rootLayout is filled from contentLayout, not from the rootLayout argument, so the field
        // refers to the inner content view and the rootLayout argument is never stored.
        this.rootLayout = contentLayout;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
    }

}
