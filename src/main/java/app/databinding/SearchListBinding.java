package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Holds the views of a search screen with a grid list and a plain list.
 */
public final class SearchListBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    public final FrameLayout frame;
    public final RecyclerView gridList;
    public final TextView emptyText;
    public final RecyclerView listView;
    public final SearchView searchView;
    public final TextView hintText;

    /**
     * contentLayout is accepted but not stored.
     */
    public SearchListBinding(ConstraintLayout rootLayout,
                             ImageView backIcon,
                             FrameLayout frame,
                             RecyclerView gridList,
                             ConstraintLayout contentLayout,
                             TextView emptyText,
                             RecyclerView listView,
                             SearchView searchView,
                             TextView hintText) {
        this.rootLayout = rootLayout;
        this.backIcon = backIcon;
        this.frame = frame;
        this.gridList = gridList;
        this.emptyText = emptyText;
        this.listView = listView;
        this.searchView = searchView;
        this.hintText = hintText;
    }

}
