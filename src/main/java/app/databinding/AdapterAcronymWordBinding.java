/*
 * Carries the already-found views of one word row as public final fields. The constructor sets
 * each field once and nothing changes it afterwards; no lookup or inflation happens here.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of an acronym or social-media word row. The arguments are positional, so
 * they must follow the declared order.
 */
public final class AdapterAcronymWordBinding {

    public final TextView dateText;
    public final View divider;
    public final View divider2;
    public final View divider3;
    public final TextView sourceText;
    public final ImageView more;
    public final ConstraintLayout root;
    public final ImageView speaker;
    public final TextView targetText;
    public final TextView timeText;

    /**
     * Argument order differs from field order: root, source text, target text, more icon, the
     * three dividers, speaker icon, date text, then time text. If a caller swaps two arguments of
     * the same type, the code still compiles but binds the wrong view.
     */
    public AdapterAcronymWordBinding(
            ConstraintLayout constraintLayout,
            TextView textView,
            TextView textView2,
            ImageView imageView,
            View view,
            View view2,
            View view3,
            ImageView imageView2,
            TextView textView3,
            TextView textView4) {

        this.root = constraintLayout;
        this.sourceText = textView;
        this.targetText = textView2;
        this.more = imageView;
        this.divider = view;
        this.divider2 = view2;
        this.divider3 = view3;
        this.speaker = imageView2;
        this.dateText = textView3;
        this.timeText = textView4;
    }
}
