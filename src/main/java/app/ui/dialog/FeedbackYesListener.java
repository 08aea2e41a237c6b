/*
 * Responds to yes on the rate page by showing the progress overlay and scheduling two steps.
 * MarketOpenRunnable runs after one second and HideDialogRunnable, which closes the dialog, after
 * two seconds. Both steps go through Handlers on the clicking thread's looper, which here is the
 * UI thread.
 */
package app.ui.dialog;

import android.os.Handler;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class FeedbackYesListener implements View.OnClickListener {
    public final RateDialog dialog;

    public FeedbackYesListener(RateDialog dialog) {
        this.dialog = dialog;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        RelativeLayout relativeLayout = dialog.progressLayout;
        if (relativeLayout != null) {
            relativeLayout.setVisibility(View.VISIBLE);
            TextView textView = dialog.giveFeedbackText;
            if (textView != null) {
                // Give-feedback is disabled so the page cannot be switched while the delayed steps
                // are pending.
                textView.setOnClickListener(null);
                new Handler().postDelayed(new MarketOpenRunnable(dialog), 1000L);
                // Both posts are made from the same click, so they fire 1000 and 2000 ms after it,
                // leaving one second between opening and closing.
                new Handler().postDelayed(new HideDialogRunnable(dialog), 2000L);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("giveFeedback");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressLayout");
        throw null;
    }
}
