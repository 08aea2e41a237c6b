/*
 * Holds the views of a translator layout under generic names, and eight of them again under a
 * second set of names, some of which share one view. Nothing here inflates or looks up views: the
 * class has no bind or inflate method. A caller must pass all 46 views by position, and ten of
 * them are accepted only to be dropped.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

public final class FragmentTranslatorBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView hintText;
    public final TextView errorText;
    public final LinearLayout rowOne;
    public final TextView noteText;
    public final LinearLayout rowTwo;
    public final ConstraintLayout topPanel;
    public final View divider;
    public final FrameLayout topFrame;
    /**
     * badgeText and detectLabel both hold the captionTwo argument.
     */
    public final TextView badgeText;
    public final ImageView badgeIcon;
    public final ConstraintLayout bottomPanel;
    public final View footerDivider;
    public final FrameLayout bottomFrame;
    public final ProgressBar loadingBar;
    public final ProgressBar syncBar;
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    /**
     * valueOne to valueThree come from valueOne, previewText and valueTwo in that order, so the
     * valueTwo field is not the argument of the same name.
     */
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final LinearLayout actionRow;
    public final EditText nameInput;
    public final EditText emailInput;
    public final Spinner countSpinner;
    public final Spinner sortSpinner;
    /**
     * iconOne to iconFour come from fourthIcon, fifthIcon, eighthIcon and ninthIcon; firstIcon,
     * secondIcon, thirdIcon and seventhIcon are dropped.
     */
    public final ImageView iconOne;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final TextView footerText;
    public final LinearLayout buttonRow;
    public final ResultBinding footerForm;
    public final LinearLayout extraRow;
    // The same views under the names the voice translator's listeners read.
    public final EditText sourceEditor, sourceEditor2, resultText;
    public final Spinner sourceSpinner, targetSpinner;
    public final ResultBinding translationField, translationFieldNativeAd;
    public final LinearLayout detectedLanguageBar, undoBar;
    public final TextView detectLabel;

    /**
     * Unstored parameters: rootLayout, mainLayout, footerLayout, firstIcon, thirdIcon, secondIcon,
     * seventhIcon, footerPanel, formPanel and renameText. The binding keeps no reference to its
     * root; scrollView comes from footerScroll, a separate argument.
     */
    public FragmentTranslatorBinding(NestedScrollView rootLayout,
                              LinearLayout mainLayout,
                              TextView titleText,
                              TextView subtitleText,
                              TextView captionText,
                              TextView hintText,
                              TextView errorText,
                              LinearLayout rowOne,
                              TextView noteText,
                              LinearLayout rowTwo,
                              LinearLayout footerLayout,
                              ConstraintLayout topPanel,
                              View divider,
                              ImageView firstIcon,
                              ImageView thirdIcon,
                              ImageView secondIcon,
                              FrameLayout topFrame,
                              TextView captionTwo,
                              ImageView sixthIcon,
                              ImageView seventhIcon,
                              ConstraintLayout bottomPanel,
                              View footerDivider,
                              ConstraintLayout footerPanel,
                              FrameLayout bottomFrame,
                              ProgressBar firstProgress,
                              ProgressBar secondProgress,
                              RecyclerView itemList,
                              NestedScrollView footerScroll,
                              TextView valueOne,
                              TextView previewText,
                              TextView valueTwo,
                              ConstraintLayout formPanel,
                              LinearLayout actionRow,
                              EditText nameInput,
                              EditText emailInput,
                              Spinner countSpinner,
                              Spinner sortSpinner,
                              ImageView fourthIcon,
                              ImageView fifthIcon,
                              ImageView eighthIcon,
                              ImageView ninthIcon,
                              TextView footerText,
                              LinearLayout buttonRow,
                              TextView renameText,
                              ResultBinding renameForm,
                              LinearLayout itemRow) {
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.captionText = captionText;
        this.hintText = hintText;
        this.errorText = errorText;
        this.rowOne = rowOne;
        this.noteText = noteText;
        this.rowTwo = rowTwo;
        this.topPanel = topPanel;
        this.divider = divider;
        this.topFrame = topFrame;
        this.badgeText = captionTwo;
        this.badgeIcon = sixthIcon;
        this.bottomPanel = bottomPanel;
        this.footerDivider = footerDivider;
        this.bottomFrame = bottomFrame;
        this.loadingBar = firstProgress;
        this.syncBar = secondProgress;
        this.itemList = itemList;
        this.scrollView = footerScroll;
        this.valueOne = valueOne;
        this.valueTwo = previewText;
        this.valueThree = valueTwo;
        this.actionRow = actionRow;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.countSpinner = countSpinner;
        this.sortSpinner = sortSpinner;
        this.iconOne = fourthIcon;
        this.iconTwo = fifthIcon;
        this.iconThree = eighthIcon;
        this.iconFour = ninthIcon;
        this.footerText = footerText;
        this.buttonRow = buttonRow;
        this.footerForm = renameForm;
        this.extraRow = itemRow;
        this.sourceEditor = nameInput;
        // A chained assignment: emailInput goes into resultText, and the value of that assignment
        // into sourceEditor2, so both fields and emailInput are one EditText. Each final field is
        // still assigned exactly once.
        this.sourceEditor2 = this.resultText = emailInput;
        // sourceSpinner takes sortSpinner and targetSpinner takes countSpinner; reversing these
        // would swap which spinner every reader treats as source and which as target.
        this.sourceSpinner = sortSpinner;
        this.targetSpinner = countSpinner;
        // Both names hold the same ResultBinding, renameForm, which is also footerForm.
        this.translationField = this.translationFieldNativeAd = renameForm;
        // detectedLanguageBar is buttonRow and undoBar is itemRow (extraRow); each is one
        // LinearLayout under two names.
        this.detectedLanguageBar = buttonRow;
        this.undoBar = itemRow;
        this.detectLabel = captionTwo;
    }

}
