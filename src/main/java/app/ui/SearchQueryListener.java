package app.ui;

import androidx.appcompat.widget.SearchView;

/**
 * Keeps the help fragment so that search query callbacks can reach it.
 */
public final class SearchQueryListener implements SearchView.l {
    public final HelpFragment fragment;

    public SearchQueryListener(HelpFragment fragment) {
        this.fragment = fragment;
    }
}
