package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of a word list row in positional order: root, speaker, copy, divider, source,
 * target.
 */
public final class WordItemBinding {

    public final View divider;
    public final ImageView speakerImage;
    public final TextView sourceText;
    public final ImageView copyImage;
    public final TextView targetText;
    public final ConstraintLayout root;

    public WordItemBinding(
            ConstraintLayout constraintLayout,
            ImageView imageView,
            ImageView imageView2,
            View view,
            TextView textView,
            TextView textView2) {

        this.root = constraintLayout;
        this.speakerImage = imageView;
        this.copyImage = imageView2;
        this.divider = view;
        this.sourceText = textView;
        this.targetText = textView2;
    }
}
