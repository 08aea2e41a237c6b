/*
 * Holds the main translate screen's views: the language spinners, the row that holds them, a
 * frame, a title, images, a progress bar and the toolbar binding. The constructor stores each
 * argument once by position and copies several into aliases that the fragments and language
 * listeners read.
 */
package app.databinding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class TranslateBinding {

    public final RelativeLayout container;
    public final LinearLayout linearLayout;
    public final RelativeLayout resultLayout;
    public final RelativeLayout root;
    public final Spinner sourceSpinner;
    public final Spinner targetSpinner;
    public final ToolbarBinding toolbarBinding;
    public final FrameLayout frameLayout;
    public final ImageView imageView;
    public final ProgressBar progressBar;
    public final ImageView image;
    public final TextView titleText;
    public final Spinner languageSpinner;

    // The same views under the names the fragments and the language listeners use: the views of
    // the ids source_spinner and dest_spinner, the row of the spinners, its three labels (the two
    // spinner layouts and the swap button) and the third spinner's layout shown instead of them.
    public final ToolbarBinding toolbar;
    public final LinearLayout languageRow;
    public final Spinner sourceLanguageSpinner, targetLanguageSpinner, destSpinner, thirdSpinner;
    public final RelativeLayout sourceLabel, destLabel, alternateView;
    public final ImageView thirdLabel;

    /**
     * The ConstraintLayout and the first ProgressBar argument are not stored, and root is the
     * first RelativeLayout, not the ConstraintLayout.
     */
    public TranslateBinding(
            ConstraintLayout constraintLayout,
            RelativeLayout relativeLayout,
            Spinner spinner,
            FrameLayout frameLayout2,
            TextView textView,
            ImageView imageView,
            ToolbarBinding toolbarBinding,
            ProgressBar progressBar,
            RelativeLayout relativeLayout2,
            Spinner spinner2,
            LinearLayout linearLayout,
            ProgressBar progressBar2,
            ImageView imageView2,
            Spinner spinner3,
            RelativeLayout relativeLayout3) {

        this.root = relativeLayout;
        this.sourceSpinner = spinner;
        this.frameLayout = frameLayout2;
        this.titleText = textView;
        this.image = imageView;
        this.toolbarBinding = toolbarBinding;

        this.container = relativeLayout2;
        this.targetSpinner = spinner2;
        this.linearLayout = linearLayout;
        this.progressBar = progressBar2;
        this.imageView = imageView2;
        this.languageSpinner = spinner3;

        this.resultLayout = relativeLayout3;
        // toolbar and toolbarBinding are the same ToolbarBinding.
        this.toolbar = toolbarBinding;
        this.languageRow = linearLayout;
        // The aliases cross over: sourceLanguageSpinner is the same view as targetSpinner, while
        // targetLanguageSpinner and destSpinner are the same view as sourceSpinner. A listener or
        // selection set through one name therefore applies to the other.
        this.sourceLanguageSpinner = spinner2;
        this.targetLanguageSpinner = spinner;
        this.destSpinner = spinner;
        this.thirdSpinner = spinner3;
        // sourceLabel is the container view, destLabel the root, alternateView the resultLayout
        // and thirdLabel the imageView field, each one object under two names.
        this.sourceLabel = relativeLayout2;
        this.destLabel = relativeLayout;
        this.alternateView = relativeLayout3;
        this.thirdLabel = imageView2;
    }
}
