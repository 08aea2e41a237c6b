/*
 * Wraps the help screen's layout: bind takes an inflated root, looks up eight ids and passes them
 * in order to the constructor. The constructor keeps the root and seven views and exposes three of
 * them again under the help screen's names.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

public final class FragmentHelpBinding {

    public final ConstraintLayout rootLayout;
    public final ImageView backIcon;
    /**
     * The info_layout view, the same object as infoLayout.
     */
    public final FrameLayout frame;
    public final RecyclerView gridList;
    public final TextView emptyText;
    public final RecyclerView listView;
    public final SearchView searchView;
    public final TextView hintText;
    // Under the names the help screen uses.
    public final ConstraintLayout root;
    public final SearchView searchview;
    public final FrameLayout infoLayout;

    /**
     * contentLayout (content_layout) is looked up by bind but not stored.
     */
    public FragmentHelpBinding(ConstraintLayout rootLayout,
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
        this.root = rootLayout;
        this.searchview = searchView;
        this.infoLayout = frame;
    }

    /** Binds fragment_help; each view is looked up by its id. */
    public static FragmentHelpBinding bind(View view) {
        // The root must be a ConstraintLayout. An id absent from the layout leaves its field null
        // instead of failing here.
        return new FragmentHelpBinding((ConstraintLayout) view, view.findViewById(R.id.back_icon),
                view.findViewById(R.id.info_layout), view.findViewById(R.id.grid_list),
                view.findViewById(R.id.content_layout), view.findViewById(R.id.empty_text),
                view.findViewById(R.id.list_view), view.findViewById(R.id.searchview),
                view.findViewById(R.id.hint_text));
    }

}
