/*
 * Bundles the views of the screen that shows text read from an image: an EditText, a ScrollView, a
 * progress bar, three sections, two rows and a label. The constructor sets each of them once.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the views of the text read from an image. The first LinearLayout argument is not stored.
 */
public final class FragmentCameraLanguageSelectionBinding {

    public final ConstraintLayout root;
    public final EditText inputText;

    public final LinearLayout buttonRow;
    public final LinearLayout footer;

    public final ProgressBar progress;
    public final RelativeLayout sectionA;
    public final RelativeLayout sectionB;
    public final RelativeLayout sectionC;
    public final ScrollView scroll;
    public final TextView label;

    /**
     * Arguments map by position: the three RelativeLayouts become sectionA to sectionC, the second
     * and third LinearLayouts become buttonRow and footer, and the single TextView becomes label.
     */
    public FragmentCameraLanguageSelectionBinding(
            ConstraintLayout constraintLayout,
            RelativeLayout relativeLayout,
            RelativeLayout relativeLayout2,
            RelativeLayout relativeLayout3,
            LinearLayout linearLayout,
            LinearLayout linearLayout2,
            ProgressBar progressBar,
            EditText editText,
            ScrollView scrollView,
            LinearLayout linearLayout3,
            TextView textView) {

        this.root = constraintLayout;
        this.sectionA = relativeLayout;
        this.sectionB = relativeLayout2;
        this.sectionC = relativeLayout3;
        this.buttonRow = linearLayout2;
        this.progress = progressBar;
        this.inputText = editText;
        this.scroll = scrollView;
        this.footer = linearLayout3;
        this.label = textView;
    }
}
