/*
 * Caches the views of one help list row as public final fields. bind casts the given row root to
 * LinearLayout, and the private constructor then resolves each child by id once.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garronex.estra.R;

/**
 * Holds the views of one FAQ entry (adapter_help): the four toggle areas, the texts and the vote.
 */
public final class AdapterHelpBinding {

    public final LinearLayout root;
    public final View toggle1;
    public final View toggle2;
    public final View toggle3;
    public final View toggle4;
    public final TextView positionText;
    public final TextView titleText;
    public final ImageView arrowImage;
    public final TextView subtitleText;
    public final TextView statusText;
    public final TextView yesButton;
    public final TextView noButton;

    private AdapterHelpBinding(LinearLayout root) {
        this.root = root;
        this.toggle1 = root.findViewById(R.id.toggle1);
        this.toggle2 = root.findViewById(R.id.toggle2);
        this.toggle3 = root.findViewById(R.id.toggle3);
        this.toggle4 = root.findViewById(R.id.toggle4);
        this.positionText = root.findViewById(R.id.position_text);
        this.titleText = root.findViewById(R.id.title_text);
        this.arrowImage = root.findViewById(R.id.arrow_image);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.statusText = root.findViewById(R.id.status_text);
        this.yesButton = root.findViewById(R.id.yes_button);
        this.noButton = root.findViewById(R.id.no_button);
    }

    /**
     * The cast throws ClassCastException if the row root is not a LinearLayout; findViewById gives
     * null for an id the row lacks, so such a field stays null.
     */
    public static AdapterHelpBinding bind(View view) {
        return new AdapterHelpBinding((LinearLayout) view);
    }
}
