package app.ui;

import android.view.View;

import androidx.appcompat.widget.SearchView;

/**
 * Keeps the help fragment so that search query callbacks can reach it.
 */
public final class SearchQueryListener implements SearchView.OnCloseListener {
    public final HelpFragment fragment;

    public SearchQueryListener(HelpFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * Shows the info panel again that a click on the search hid; false keeps SearchView's own
     * close handling.
     */
    @Override
    public boolean onClose() {
        fragment.binding.frame.setVisibility(View.VISIBLE);
        return false;
    }
}
