/*
 * Binds the views of one result row: source and destination texts, two speaker icons, and copy,
 * share and star icons. bind finds seven ids under the row's root and throws on the first one
 * missing, then passes the views to the constructor in the same order. getRoot returns the root
 * view given to the constructor without any lookup.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.garronex.estra.R;

public final class ResultItemBinding {

    public final ImageView copyButton;
    public final ConstraintLayout layout;
    public final TextView destText;
    public final ImageView shareButton;
    public final ImageView speaker1Button;
    public final ImageView speaker2Button;
    public final ImageView starButton;
    public final TextView sourceText;
    public final ConstraintLayout root;

    public ResultItemBinding(
            ConstraintLayout constraintLayout,
            ConstraintLayout constraintLayout2,
            ImageView imageView,
            TextView textView,
            ImageView imageView2,
            TextView textView2,
            ImageView imageView3,
            ImageView imageView4,
            ImageView imageView5) {

        // bind passes the same root for both ConstraintLayouts, so root and layout are one view.
        this.root = constraintLayout;
        this.layout = constraintLayout2;
        this.copyButton = imageView;
        this.destText = textView;
        this.shareButton = imageView2;
        this.sourceText = textView2;
        this.speaker1Button = imageView3;
        this.speaker2Button = imageView4;
        this.starButton = imageView5;
    }

    public ConstraintLayout getRoot() {
        return root;
    }

    /**
     * Lookups run in the order copy, dest_text, share, source_text, speaker1, speaker2, star. id
     * tracks the last one tried, so the message names the view that came back null.
     */
    public static ResultItemBinding bind(View view) {
        // The cast comes first, so a root that is not a ConstraintLayout throws ClassCastException
        // before any lookup runs.
        ConstraintLayout constraintLayout = (ConstraintLayout) view;
        int id = R.id.copy;
        ImageView copyButton = view.findViewById(id);
        if (copyButton != null) {
            id = R.id.dest_text;
            TextView destText = view.findViewById(id);
            if (destText != null) {
                id = R.id.share;
                ImageView shareButton = view.findViewById(id);
                if (shareButton != null) {
                    id = R.id.source_text;
                    TextView sourceText = view.findViewById(id);
                    if (sourceText != null) {
                        id = R.id.speaker1;
                        ImageView speaker1Button = view.findViewById(id);
                        if (speaker1Button != null) {
                            id = R.id.speaker2;
                            ImageView speaker2Button = view.findViewById(id);
                            if (speaker2Button != null) {
                                id = R.id.star;
                                ImageView starButton = view.findViewById(id);
                                if (starButton != null) {
                                    return new ResultItemBinding(
                                            (ConstraintLayout) view,
                                            constraintLayout,
                                            copyButton,
                                            destText,
                                            shareButton,
                                            sourceText,
                                            speaker1Button,
                                            speaker2Button,
                                            starButton);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if copy, dest_text and share are present but source_text is absent, the
        // NullPointerException names source_text's full resource name and no later id is checked.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                + resourceName);
    }
}
