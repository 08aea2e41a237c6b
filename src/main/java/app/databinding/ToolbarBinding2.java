/*
 * Binds the dictionary screen's layout: bind looks up sixteen ids in a fixed order and checks each
 * result. It builds the binding only if all are present, and otherwise throws a
 * NullPointerException naming the first missing id. The constructor keeps thirteen views; the app
 * bar, search card, toolbar and root are required but not stored. Field names do not follow the
 * ids, so the lookup order in bind is the key from id to field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding2 {

    public final ImageView backIcon;
    /**
     * menuIcon is btn_mic, moreIcon favorites, sortIcon flag_source, filterIcon flag_target and
     * shareIcon reverse.
     */
    public final ImageView menuIcon;
    public final TextView titleText;
    public final ImageView moreIcon;
    public final ImageView sortIcon;
    public final ImageView filterIcon;
    public final LinearLayout tabRow;
    public final ImageView clearIcon;
    public final RecyclerView resultList;
    public final ImageView shareIcon;
    /**
     * Not the root view: this holds search_area, the contentLayout argument. The root passed to
     * the constructor is not kept.
     */
    public final RelativeLayout rootLayout;
    public final EditText searchInput;
    /**
     * Holds the source_language view; titleText holds dest_language.
     */
    public final TextView emptyText;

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
        this.rootLayout = contentLayout;
        this.searchInput = searchInput;
        this.emptyText = emptyText;
    }

    /**
     * Binds R.layout.fragment_dictionary; a missing view throws a NullPointerException naming it.
     */
    public static ToolbarBinding2 bind(View rootView) {
        // Declared outside the labeled block so the throw after it can still read the last id
        // tried.
        int id;
        // break missingId leaves the block at the first null lookup, and the return is the only
        // other exit, so the throw below runs only for a missing view. Example: if flag_target is
        // absent, app_bar through flag_source pass, id becomes R.id.flag_target, its lookup is
        // null, and the message names that id.
        missingId: {
            id = R.id.app_bar;
            // Each findViewById result is cast to the local's type, so a view of the wrong class
            // throws ClassCastException here rather than the NullPointerException below.
            AppBarLayout appBarView = rootView.findViewById(id);
            if (appBarView == null) break missingId;
            id = R.id.back;
            ImageView backIcon = rootView.findViewById(id);
            if (backIcon == null) break missingId;
            id = R.id.btn_mic;
            ImageView menuIcon = rootView.findViewById(id);
            if (menuIcon == null) break missingId;
            id = R.id.dest_language;
            TextView titleText = rootView.findViewById(id);
            if (titleText == null) break missingId;
            id = R.id.favorites;
            ImageView moreIcon = rootView.findViewById(id);
            if (moreIcon == null) break missingId;
            id = R.id.flag_source;
            ImageView sortIcon = rootView.findViewById(id);
            if (sortIcon == null) break missingId;
            id = R.id.flag_target;
            ImageView filterIcon = rootView.findViewById(id);
            if (filterIcon == null) break missingId;
            id = R.id.language_row;
            LinearLayout tabRow = rootView.findViewById(id);
            if (tabRow == null) break missingId;
            id = R.id.remove_text;
            ImageView clearIcon = rootView.findViewById(id);
            if (clearIcon == null) break missingId;
            id = R.id.results;
            RecyclerView resultList = rootView.findViewById(id);
            if (resultList == null) break missingId;
            id = R.id.reverse;
            ImageView shareIcon = rootView.findViewById(id);
            if (shareIcon == null) break missingId;
            id = R.id.search_area;
            RelativeLayout contentLayout = rootView.findViewById(id);
            if (contentLayout == null) break missingId;
            id = R.id.search_card;
            CardView inputContainer = rootView.findViewById(id);
            if (inputContainer == null) break missingId;
            id = R.id.search_input;
            EditText searchInput = rootView.findViewById(id);
            if (searchInput == null) break missingId;
            id = R.id.source_language;
            TextView emptyText = rootView.findViewById(id);
            if (emptyText == null) break missingId;
            id = R.id.toolbar;
            Toolbar toolbarView = rootView.findViewById(id);
            if (toolbarView == null) break missingId;
            // The root is cast to RelativeLayout. appBarView, inputContainer and toolbarView are
            // passed only to be discarded, so their checks above only make those views mandatory.
            return new ToolbarBinding2((RelativeLayout) rootView, appBarView, backIcon, menuIcon,
                    titleText, moreIcon, sortIcon, filterIcon, tabRow, clearIcon, resultList,
                    shareIcon, contentLayout, inputContainer, searchInput, emptyText, toolbarView);
        }
        // getResourceName expands the id into its package:type/entry name for the message.
        throw new NullPointerException("Missing required view with ID: "
                .concat(rootView.getResources().getResourceName(id)));
    }
}
