/*
 * Wraps the favourite-phrases layout: bind takes an inflated root, finds six views by id and
 * passes nulls for the two layouts it skips. Fields carry generic names, and the getters map them
 * back to the id names, so read the getters to see which view is which.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

public final class FragmentPhrasesFavoriteBinding {

    public final CoordinatorLayout rootLayout;
    /**
     * Holds dest_spinner, which getDestSpinner returns; filterSpinner below holds source_spinner.
     * Despite the field names, these are the dest and source spinners.
     */
    public final Spinner sortSpinner;
    public final TextView titleText;
    public final RecyclerView itemList;
    public final Spinner filterSpinner;
    public final LinearLayout footerRow;
    public final ImageView actionIcon;

    /**
     * bottomLayout and topLayout are accepted but not stored. firstSpinner becomes sortSpinner and
     * secondSpinner becomes filterSpinner.
     */
    public FragmentPhrasesFavoriteBinding(CoordinatorLayout rootLayout,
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

    public CoordinatorLayout getRoot() {
        return rootLayout;
    }

    // The names the favourite-phrases screen reads the views under.

    public Spinner getSourceSpinner() {
        return filterSpinner;
    }

    public Spinner getDestSpinner() {
        return sortSpinner;
    }

    public RecyclerView getPhrasesRecyclerview() {
        return itemList;
    }

    public ImageView getSwapBtn() {
        return actionIcon;
    }

    public TextView getNoFavorites() {
        return titleText;
    }

    public LinearLayout getSpinnersLayout() {
        return footerRow;
    }

    /**
     * Binds R.layout.fragment_phrases_favorite; the two layouts that are not stored are not looked
     * up.
     */
    public static FragmentPhrasesFavoriteBinding bind(View view) {
        // Order matters: dest_spinner fills the firstSpinner slot and source_spinner the
        // secondSpinner slot, so swapping them would swap what getDestSpinner and getSourceSpinner
        // return.
        return new FragmentPhrasesFavoriteBinding((CoordinatorLayout) view, null,
                view.findViewById(R.id.dest_spinner), view.findViewById(R.id.no_favorites),
                view.findViewById(R.id.phrases_recyclerview), null,
                view.findViewById(R.id.source_spinner), view.findViewById(R.id.spinners_layout),
                view.findViewById(R.id.swap_btn));
    }

}
