package app.databinding;

import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * Holds a phrasebook subcategory row. The first ImageView and two inner layouts are not stored.
 */
public final class AdapterCategoriesBinding {

    public final ImageView icon;
    public final RelativeLayout root;
    public final TextView subtitleText;
    public final TextView titleText;

    /**
     * relativeLayout2, imageView and relativeLayout3 are taken only to keep the argument positions
     * and are dropped.
     */
    public AdapterCategoriesBinding(
            RelativeLayout relativeLayout,
            ImageView imageView,
            RelativeLayout relativeLayout2,
            ImageView imageView2,
            RelativeLayout relativeLayout3,
            TextView textView,
            TextView textView2) {

        // The icon is the second ImageView argument.
        this.root = relativeLayout;
        this.icon = imageView2;
        // The adapter passes subtitle_text before title_text.
        this.subtitleText = textView;
        this.titleText = textView2;
    }
}
