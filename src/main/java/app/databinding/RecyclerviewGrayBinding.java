/*
 * Inflates a layout holding an empty-state text and a list, and requires both: inflate checks
 * no_favorites, then recycler_view, and throws a NullPointerException naming the first one
 * missing. The getters return the same views as the public fields.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

public final class RecyclerviewGrayBinding {

    public final ConstraintLayout rootLayout;
    public final TextView noFavoritesText;
    public final RecyclerView recyclerList;

    public RecyclerviewGrayBinding(ConstraintLayout rootLayout,
                                   TextView noFavoritesText,
                                   RecyclerView recyclerList) {
        this.rootLayout = rootLayout;
        this.noFavoritesText = noFavoritesText;
        this.recyclerList = recyclerList;
    }

    public ConstraintLayout getRoot() {
        return rootLayout;
    }

    public TextView getNoFavorites() {
        return noFavoritesText;
    }

    public RecyclerView getRecyclerView() {
        return recyclerList;
    }

    public static RecyclerviewGrayBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflated unattached so rootView is the layout's own root, then added to parent by hand
        // when attachToParent is true. The root is cast to ConstraintLayout.
        View rootView = inflater.inflate(R.layout.fragment_recyclerview_gray, parent, false);
        if (attachToParent) {
            parent.addView(rootView);
        }
        // id tracks the current lookup: if no_favorites exists but recycler_view does not, id is
        // recycler_view when the throw builds its message.
        int id = R.id.no_favorites;
        TextView noFavoritesText = (TextView) rootView.findViewById(id);
        if (noFavoritesText != null) {
            id = R.id.recycler_view;
            RecyclerView recyclerList = (RecyclerView) rootView.findViewById(id);
            if (recyclerList != null) {
                return new RecyclerviewGrayBinding((ConstraintLayout) rootView, noFavoritesText, recyclerList);
            }
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
