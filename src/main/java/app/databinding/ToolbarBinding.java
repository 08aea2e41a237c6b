/*
 * Keeps a few of the toolbar's seventeen views, which are passed in by position, and exposes some
 * of them under second names.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

public final class ToolbarBinding {

    public final LinearLayout infoLayout;
    public final View divider;
    public final ImageView icon;
    public final Toolbar toolbar;
    // Under the names the fragments use: the toolbar, the one-click camera button (hidden on a
    // device without a back camera) and the clear row.
    public final Toolbar toolbarRoot;
    public final ImageView searchBar;
    public final LinearLayout offlineBar;

    /**
     * Only four arguments are read: the View as divider, the first LinearLayout, the fourth
     * ImageView and the second Toolbar. The first Toolbar and all other arguments are dropped.
     */
    public ToolbarBinding(
            Toolbar toolbar,
            ImageView imageView,
            View view,
            TextView textView,
            LinearLayout linearLayout,
            ImageView imageView2,
            ImageView imageView3,
            LinearLayout linearLayout2,
            ImageView imageView4,
            ImageView imageView5,
            LinearLayout linearLayout3,
            ImageView imageView6,
            ImageView imageView7,
            TextView textView2,
            TextView textView3,
            Toolbar toolbar2,
            ImageView imageView8) {

        this.divider = view;
        this.infoLayout = linearLayout;
        this.icon = imageView4;
        this.toolbar = toolbar2;
        this.toolbarRoot = toolbar2;
        // searchBar is the same view as icon, and offlineBar the same as infoLayout, so state set
        // through one name shows through the other.
        this.searchBar = imageView4;
        this.offlineBar = linearLayout;
    }
}
