/*
 * Handles the rating dialog's first page, where the user says whether they like the app. On any
 * click, both answer views first lose their click handlers, so an answer cannot be given twice. A
 * like leads to the rate page, with feedbackLayout hidden and handlers attached to its close, yes
 * and give-feedback controls. A dislike goes straight to the feedback page. Any other view closes
 * the dialog only if it is close1.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackLikeListener implements View.OnClickListener {
    public final RateDialog dialog;

    public FeedbackLikeListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        TextView like = dialog.likeText;
        if (like == null) {
            Intrinsics.throwUninitializedPropertyAccessException("likeText");
            throw null;
        }
        // Removed before the view is checked, so even a close1 click leaves both answers inert.
        like.setOnClickListener(null);
        TextView dontLike = dialog.dontLikeText;
        if (dontLike == null) {
            Intrinsics.throwUninitializedPropertyAccessException("dontLikeText");
            throw null;
        }
        dontLike.setOnClickListener(null);
        // View equality is identity, so the clicked view is matched against the dialog's own
        // fields; this lets one listener serve likeText, dontLikeText and close1.
        if (Intrinsics.areEqual(view, like)) {
            ConstraintLayout constraintLayout = dialog.likeLayout;
            if (constraintLayout == null) {
                Intrinsics.throwUninitializedPropertyAccessException("likeLayout");
                throw null;
            }
            LinearLayout linearLayout = dialog.rateLayout;
            if (linearLayout != null) {
                dialog.switchLayout(constraintLayout, linearLayout);
                LinearLayout linearLayout2 = dialog.feedbackLayout;
                if (linearLayout2 != null) {
                    // Kept out of view on the like path; FeedbackGiveListener later switches from
                    // rateLayout to it.
                    linearLayout2.setVisibility(View.GONE);
                    ImageView imageView = dialog.closeRateButton;
                    if (imageView == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("closeLikeBtn");
                        throw null;
                    }
                    // The rate page's handlers are attached on this path: PanelRetryListener for
                    // closeRateButton, FeedbackYesListener for yes and FeedbackGiveListener for
                    // give-feedback.
                    imageView.setOnClickListener(new PanelRetryListener(dialog));
                    LinearLayout linearLayout3 = dialog.yesLayout;
                    if (linearLayout3 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("yes");
                        throw null;
                    }
                    linearLayout3.setOnClickListener(new FeedbackYesListener(dialog));
                    TextView textView = dialog.giveFeedbackText;
                    if (textView != null) {
                        textView.setOnClickListener(new FeedbackGiveListener(dialog));
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("giveFeedback");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("feedbackLayout");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("rateLayout");
                throw null;
            }
        } else if (Intrinsics.areEqual(view, dontLike)) {
            ConstraintLayout constraintLayout2 = dialog.likeLayout;
            if (constraintLayout2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("likeLayout");
                throw null;
            }
            LinearLayout linearLayout4 = dialog.feedbackLayout;
            if (linearLayout4 != null) {
                dialog.switchLayout(constraintLayout2, linearLayout4);
                dialog.setupFeedbackPage();
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("feedbackLayout");
            throw null;
        } else {
            // close1 must be set even when it was not the clicked view; a click from any other
            // unmatched view does nothing further.
            ImageView imageView2 = dialog.close1;
            if (imageView2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("close1");
                throw null;
            } else if (Intrinsics.areEqual(view, imageView2)) {
                dialog.dismissIfShowing();
            }
        }
    }
}
