/*
 * Inflates the phrases layout and requires every view it binds. inflate looks up the seven ids one
 * by one, stops at the first that is missing and throws a NullPointerException naming it. Only
 * when all are present does it build the binding, which keeps six views; noFavoritesText must
 * exist but is not stored.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

public final class PhrasesFragmentBinding {

    public final RelativeLayout rootLayout;
    public final LinearLayout categoryRow;
    public final Spinner categorySpinner;
    public final TextView noSelectionText;
    public final RecyclerView phrasesList;
    public final RecyclerView searchList;
    public final SearchView searchView;

    public PhrasesFragmentBinding(RelativeLayout rootLayout,
                                  LinearLayout spinnerLayout,
                                  Spinner languageSpinner,
                                  TextView noFavoritesText,
                                  TextView noSelectionText,
                                  RecyclerView recyclerview,
                                  RecyclerView searchRecyclerview,
                                  SearchView searchView) {
        this.rootLayout = rootLayout;
        this.categoryRow = spinnerLayout;
        this.categorySpinner = languageSpinner;
        this.noSelectionText = noSelectionText;
        this.phrasesList = recyclerview;
        this.searchList = searchRecyclerview;
        this.searchView = searchView;
    }

    public static PhrasesFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent,
            boolean attachToParent) {
        // Inflation always uses attachToParent false, so the returned view is the layout's own
        // root rather than the parent that inflate returns when attaching. Attachment, if
        // requested, is done by addView below. Passing parent still gives the root layout params
        // from it.
        View rootView = inflater.inflate(R.layout.fragment_phrases, parent, false);
        if (attachToParent) {
            // With attachToParent true, parent must be non-null or addView throws
            // NullPointerException.
            parent.addView(rootView);
        }
        // id always holds the id most recently looked up, so at the throw it names the first
        // missing view. For example, if no_selection is absent, the nested checks stop there and
        // the message ends with that view's resource name.
        int id = R.id.category_layout;
        LinearLayout spinnerLayout = (LinearLayout) rootView.findViewById(id);
        if (spinnerLayout != null) {
            id = R.id.category_spinner;
            Spinner languageSpinner = (Spinner) rootView.findViewById(id);
            if (languageSpinner != null) {
                id = R.id.no_favorites;
                TextView noFavoritesText = (TextView) rootView.findViewById(id);
                if (noFavoritesText != null) {
                    id = R.id.no_selection;
                    TextView noSelectionText = (TextView) rootView.findViewById(id);
                    if (noSelectionText != null) {
                        id = R.id.phrases_recyclerview;
                        RecyclerView recyclerview = (RecyclerView) rootView.findViewById(id);
                        if (recyclerview != null) {
                            id = R.id.search_phrases_recyclerview;
                            RecyclerView searchRecyclerview = (RecyclerView) rootView.findViewById(id);
                            if (searchRecyclerview != null) {
                                id = R.id.search_view;
                                SearchView searchView = (SearchView) rootView.findViewById(id);
                                if (searchView != null) {
                                    return new PhrasesFragmentBinding((RelativeLayout) rootView, spinnerLayout,
                                            languageSpinner, noFavoritesText, noSelectionText, recyclerview,
                                            searchRecyclerview, searchView);
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; getResourceName gives the package:type/entry
        // name of that id.
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(id)));
    }

}
