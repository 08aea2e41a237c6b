package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;

/**
 * Holds the views of a word list row in positional order: root, speaker, copy, divider, source,
 * target.
 */
public final class AdapterHistoryBinding {

    public final View divider;
    public final ImageView speakerImage;
    public final TextView sourceText;
    public final ImageView copyImage;
    public final TextView targetText;
    public final ConstraintLayout root;
    // The two icons under their ids: the row's menu for the source side and for the translation.
    public final ImageView more, more2;

    public AdapterHistoryBinding(
            ConstraintLayout constraintLayout,
            ImageView imageView,
            ImageView imageView2,
            View view,
            TextView textView,
            TextView textView2) {

        this.root = constraintLayout;
        // speakerImage gets the view with id more and copyImage the one with id more2, because
        // bind passes them in that order.
        this.speakerImage = imageView;
        this.copyImage = imageView2;
        this.divider = view;
        this.sourceText = textView;
        this.targetText = textView2;
        // more and more2 are the same objects as speakerImage and copyImage, so a click listener
        // set under one name replaces the one set under the other.
        this.more = imageView;
        this.more2 = imageView2;
    }

    /** Binds an adapter_history row; the views are passed in the order of their ids. */
    public static AdapterHistoryBinding bind(View view) {
        return new AdapterHistoryBinding((ConstraintLayout) view, view.findViewById(R.id.more),
                view.findViewById(R.id.more2), view.findViewById(R.id.separator),
                view.findViewById(R.id.source_text), view.findViewById(R.id.target_text));
    }
}
