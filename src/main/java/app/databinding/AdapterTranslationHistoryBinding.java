/*
 * Holds the views of one translation history row: two texts, plus a more icon, a speaker icon and
 * a star for each side. inflate builds the row from its layout, finds each view by id and hands
 * them to the constructor in a fixed order.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;

public final class AdapterTranslationHistoryBinding {

    public final ConstraintLayout root;

    public final TextView textA;
    public final TextView textB;
    public final ImageView more;
    public final ImageView more2;
    public final ImageView speaker1Image;
    public final ImageView speaker2Image;
    public final ImageView star1;
    public final ImageView star2;
    // The same icons in that order, as TranslationHistoryAdapter and its holder read them.
    public final ImageView imageA, imageB, imageC, imageD, imageE, imageF;

    /**
     * Every icon argument is stored twice, under its named field and under its letter alias, so
     * imageC and speaker1Image, for example, are one view.
     */
    public AdapterTranslationHistoryBinding(
            ConstraintLayout constraintLayout,
            ImageView imageView,
            ImageView imageView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5,
            ImageView imageView6,
            TextView textView,
            TextView textView2) {

        this.root = constraintLayout;
        this.more = imageView;
        this.more2 = imageView2;
        this.speaker1Image = imageView3;
        this.speaker2Image = imageView4;
        this.star1 = imageView5;
        this.star2 = imageView6;
        this.textA = textView;
        this.textB = textView2;
        this.imageA = imageView;
        this.imageB = imageView2;
        this.imageC = imageView3;
        this.imageD = imageView4;
        this.imageE = imageView5;
        this.imageF = imageView6;
    }

    /** Inflates R.layout.adapter_translation_history, adding it to parent only when asked. */
    public static AdapterTranslationHistoryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, the inflater uses parent only for layout params and returns the
        // row itself, which the ConstraintLayout cast below relies on. The row joins parent only
        // when attachToParent is set.
        View view = inflater.inflate(R.layout.adapter_translation_history, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        // Arguments go in this order: more, more2, speaker1, speaker2, star1, star2, then
        // source_text and target_text, so textA is the source and textB the translation.
        return new AdapterTranslationHistoryBinding((ConstraintLayout) view, view.findViewById(R.id.more),
                view.findViewById(R.id.more2), view.findViewById(R.id.speaker1),
                view.findViewById(R.id.speaker2), view.findViewById(R.id.star1),
                view.findViewById(R.id.star2), view.findViewById(R.id.source_text),
                view.findViewById(R.id.target_text));
    }
}
