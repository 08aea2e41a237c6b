/*
 * Moves the rating dialog from its rate page to its feedback page when give-feedback is clicked,
 * then sets that page up. The yes option's click handler is removed first, so after this path yes
 * no longer responds. yesLayout, rateLayout and feedbackLayout must all be set, or
 * UninitializedPropertyAccessException is thrown.
 */
package app.ui.dialog;

import android.view.View;
import android.widget.LinearLayout;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackGiveListener implements View.OnClickListener {
    public final RateDialog dialog;

    public FeedbackGiveListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        LinearLayout linearLayout = dialog.yesLayout;
        if (linearLayout != null) {
            linearLayout.setOnClickListener(null);
            LinearLayout linearLayout2 = dialog.rateLayout;
            if (linearLayout2 != null) {
                LinearLayout linearLayout3 = dialog.feedbackLayout;
                if (linearLayout3 != null) {
                    dialog.switchLayout(linearLayout2, linearLayout3);
                    // setupFeedbackPage runs after switchLayout, once the layouts have been
                    // swapped.
                    dialog.setupFeedbackPage();
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("feedbackLayout");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("rateLayout");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("yes");
        throw null;
    }
}
