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

/**
 * Same field set as ProfileFormBinding but with a different mapping from arguments, so a field
 * with the same name here may hold a different view.
 */
public final class EditFormBinding {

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
    public final TextView badgeText;
    public final ImageView badgeIcon;
    public final ImageView iconOne;
    public final View footerDivider;
    public final ConstraintLayout bottomPanel;
    public final FrameLayout bottomFrame;
    public final ProgressBar loadingBar;
    public final ProgressBar syncBar;
    public final RecyclerView itemList;
    public final NestedScrollView scrollView;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    public final LinearLayout actionRow;
    public final EditText nameInput;
    public final EditText emailInput;
    public final Spinner countSpinner;
    public final Spinner sortSpinner;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final TextView footerText;
    public final LinearLayout buttonRow;
    public final ResultBinding footerForm;
    public final LinearLayout extraRow;

    /**
     * rootLayout, footerLayout, the first to third icons, bottomPanel, formPanel and renameText
     * are not stored.
     */
    public EditFormBinding(NestedScrollView rootLayout,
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
                           ImageView fifthIcon,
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
                           LinearLayout textLayout,
                           EditText nameInput,
                           EditText emailInput,
                           Spinner countSpinner,
                           Spinner sortSpinner,
                           ImageView fourthIcon,
                           ImageView rightIcon,
                           ImageView seventhIcon,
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
        // iconOne comes from fifthIcon, unlike ProfileFormBinding where fifthIcon becomes iconTwo.
        this.iconOne = fifthIcon;
        this.footerDivider = footerDivider;
        // bottomPanel is filled from footerPanel; the bottomPanel argument is dropped.
        this.bottomPanel = footerPanel;
        this.bottomFrame = bottomFrame;
        this.loadingBar = firstProgress;
        this.syncBar = secondProgress;
        this.itemList = itemList;
        this.scrollView = footerScroll;
        this.valueOne = valueOne;
        // Shifted as in ProfileFormBinding: valueTwo holds previewText, and valueThree holds the
        // argument named valueTwo.
        this.valueTwo = previewText;
        this.valueThree = valueTwo;
        // actionRow comes from textLayout; there is no actionRow argument.
        this.actionRow = textLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.countSpinner = countSpinner;
        this.sortSpinner = sortSpinner;
        // iconTwo to iconFour come from fourthIcon, rightIcon and seventhIcon.
        this.iconTwo = fourthIcon;
        this.iconThree = rightIcon;
        this.iconFour = seventhIcon;
        this.footerText = footerText;
        this.buttonRow = buttonRow;
        this.footerForm = renameForm;
        this.extraRow = itemRow;
    }

}
