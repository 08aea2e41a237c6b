/*
 * Holds the typing translator's views. inflate builds the tree, looks up 42 ids, wraps the
 * translationFieldWithNativeAd view in a ResultBinding, and passes everything by position to a
 * 44-parameter constructor. The constructor stores each kept view under a generic field and again
 * under one or more names taken from its id, and several id names resolve to a single view. The
 * n-th argument of inflate fills the n-th parameter, so the two lists must be changed together.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

import com.garronex.estra.R;

/**
 * Same field set as FragmentTranslatorBinding but with another mapping from arguments, so a field
 * with the same name here may hold a different view.
 */
public final class FragmentTypingTranslatorBinding {

    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView captionText;
    public final TextView hintText;
    public final TextView errorText;
    public final LinearLayout rowOne;
    public final TextView noteText;
    public final LinearLayout rowTwo;
    /**
     * topPanel is history_main_layout, while bottomPanel below is main_layout, the same object as
     * mainLayout. The view with id language, passed as the bottomPanel parameter, is dropped.
     */
    public final ConstraintLayout topPanel;
    public final View divider;
    public final FrameLayout topFrame;
    public final TextView badgeText;
    public final ImageView badgeIcon;
    /**
     * iconOne is the keyboardInput view; iconTwo to iconFour are speaker1, speaker2 and
     * translateBtn.
     */
    public final ImageView iconOne;
    public final View footerDivider;
    public final ConstraintLayout bottomPanel;
    public final FrameLayout bottomFrame;
    public final ProgressBar loadingBar;
    public final ProgressBar syncBar;
    public final RecyclerView itemList;
    /**
     * When built by inflate, scrollView holds the same NestedScrollView as root, because the root
     * is passed both first and in the footerScroll slot.
     */
    public final NestedScrollView scrollView;
    public final TextView valueOne;
    public final TextView valueTwo;
    public final TextView valueThree;
    /**
     * actionRow is the sourceContainer view, filled from the textLayout parameter.
     */
    public final LinearLayout actionRow;
    /**
     * nameInput is sourceEditor and inputText; emailInput is sourceEditor2 and outputText.
     */
    public final EditText nameInput;
    public final EditText emailInput;
    /**
     * countSpinner is spDest, and sortSpinner is spSource as well as actionButton.
     */
    public final Spinner countSpinner;
    public final Spinner sortSpinner;
    public final ImageView iconTwo;
    public final ImageView iconThree;
    public final ImageView iconFour;
    public final TextView footerText;
    public final LinearLayout buttonRow;
    public final ResultBinding footerForm;
    public final LinearLayout extraRow;

    // The same views under the names of their ids in fragment_typing_translator, as the typing
    // translator and its listeners read them.
    public final NestedScrollView root;
    public final TextView btCopy, btCopy2, btPaste, btShare, clearHistoryText, dest;
    public final LinearLayout clearSource, destContainer, historyLayout, sourceContainer;
    /**
     * All three names hold the single invalid_language_text view, so text or visibility set
     * through any of them shows on that one view.
     */
    public final TextView invalidLanguageText, labelText, detectedLanguageLayout;
    public final ImageView ivSwap, keyboardInput, speaker1, speaker2, translateBtn;
    public final ConstraintLayout mainLayout;
    public final ProgressBar progressSrc, progressSrc2;
    /**
     * Both names reach the recycler_view list.
     */
    public final RecyclerView recyclerView, historyRecyclerView;
    public final TextView source, source1, source2, translateFromLanguageText;
    public final EditText sourceEditor, sourceEditor2, inputText, outputText;
    /**
     * actionButton is the spSource spinner, not a separate button view.
     */
    public final Spinner spDest, spSource, actionButton;
    /**
     * viewAllLayout and showAllButton are both view_all_layout; translateFromLayout is
     * translate_from_layout.
     */
    public final LinearLayout translateFromLayout, viewAllLayout, showAllButton;
    /**
     * Both names hold the one ResultBinding that inflate built over translationFieldWithNativeAd.
     */
    public final ResultBinding translationFieldWithNativeAd, translationFieldNativeAd;

    /**
     * footerLayout, the first to third icons, bottomPanel, formPanel and renameText are not stored
     * under these names; rootLayout and footerLayout are kept under their id names below.
     */
    public FragmentTypingTranslatorBinding(NestedScrollView rootLayout,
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
        // Generic fields are assigned first, and the aliases below reuse the same parameters, so
        // an alias and a generic field fed by the same parameter always hold one object.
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
        // iconOne comes from fifthIcon; in FragmentTranslatorBinding fifthIcon becomes iconTwo.
        this.iconOne = fifthIcon;
        this.footerDivider = footerDivider;
        // Filled from footerPanel (main_layout), not from the parameter named bottomPanel.
        this.bottomPanel = footerPanel;
        this.bottomFrame = bottomFrame;
        this.loadingBar = firstProgress;
        this.syncBar = secondProgress;
        this.itemList = itemList;
        this.scrollView = footerScroll;
        this.valueOne = valueOne;
        // Shifted as in FragmentTranslatorBinding: valueTwo holds previewText, valueThree holds the
        // argument named valueTwo.
        this.valueTwo = previewText;
        this.valueThree = valueTwo;
        this.actionRow = textLayout;
        this.nameInput = nameInput;
        this.emailInput = emailInput;
        this.countSpinner = countSpinner;
        this.sortSpinner = sortSpinner;
        this.iconTwo = fourthIcon;
        this.iconThree = rightIcon;
        this.iconFour = seventhIcon;
        this.footerText = footerText;
        this.buttonRow = buttonRow;
        this.footerForm = renameForm;
        this.extraRow = itemRow;
        // root is the first argument. historyLayout (history_layout) is stored only among the
        // aliases, because footerLayout has no generic field.
        this.root = rootLayout;
        // btCopy to btShare are titleText to hintText in order, and clearHistoryText is errorText;
        // the generic names do not describe these views.
        this.btCopy = titleText;
        this.btCopy2 = subtitleText;
        this.btPaste = captionText;
        this.btShare = hintText;
        this.clearHistoryText = errorText;
        this.dest = noteText;
        this.clearSource = rowOne;
        this.destContainer = rowTwo;
        this.historyLayout = footerLayout;
        this.sourceContainer = textLayout;
        this.invalidLanguageText = captionTwo;
        this.labelText = captionTwo;
        this.detectedLanguageLayout = captionTwo;
        this.ivSwap = sixthIcon;
        this.keyboardInput = fifthIcon;
        this.speaker1 = fourthIcon;
        this.speaker2 = rightIcon;
        this.translateBtn = seventhIcon;
        this.mainLayout = footerPanel;
        this.progressSrc = firstProgress;
        this.progressSrc2 = secondProgress;
        this.recyclerView = itemList;
        this.historyRecyclerView = itemList;
        this.source = valueOne;
        this.source1 = previewText;
        this.source2 = valueTwo;
        this.translateFromLanguageText = footerText;
        this.sourceEditor = nameInput;
        this.sourceEditor2 = emailInput;
        this.inputText = nameInput;
        this.outputText = emailInput;
        this.spDest = countSpinner;
        this.spSource = sortSpinner;
        this.actionButton = sortSpinner;
        this.translateFromLayout = buttonRow;
        this.viewAllLayout = itemRow;
        this.showAllButton = itemRow;
        this.translationFieldWithNativeAd = renameForm;
        this.translationFieldNativeAd = renameForm;
    }

    /** Inflates fragment_typing_translator; its views are passed in the order of their ids. */
    public static FragmentTypingTranslatorBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is passed straight to LayoutInflater.inflate, and the view it returns is
        // cast to NestedScrollView as the root.
        View v = inflater.inflate(R.layout.fragment_typing_translator, parent, attachToParent);
        // The root appears twice, first and as footerScroll. imageView, imageView3, imageView4,
        // language, source2_layout and translate_from_text are looked up, but the constructor
        // drops their slots. ResultBinding.bind runs while the arguments are evaluated, before the
        // constructor, on whatever view translationFieldWithNativeAd resolves to.
        return new FragmentTypingTranslatorBinding((NestedScrollView) v, v.findViewById(R.id.btCopy), v.findViewById(R.id.btCopy2),
                v.findViewById(R.id.btPaste), v.findViewById(R.id.btShare), v.findViewById(R.id.clear_history_text),
                v.findViewById(R.id.clearSource), v.findViewById(R.id.dest), v.findViewById(R.id.destContainer),
                v.findViewById(R.id.history_layout), v.findViewById(R.id.history_main_layout),
                v.findViewById(R.id.history_separator), v.findViewById(R.id.imageView), v.findViewById(R.id.imageView3),
                v.findViewById(R.id.imageView4), v.findViewById(R.id.input_frame),
                v.findViewById(R.id.invalid_language_text), v.findViewById(R.id.ivSwap),
                v.findViewById(R.id.keyboardInput), v.findViewById(R.id.language), v.findViewById(R.id.layout_separator),
                v.findViewById(R.id.main_layout), v.findViewById(R.id.output_frame), v.findViewById(R.id.progressSrc),
                v.findViewById(R.id.progressSrc2), v.findViewById(R.id.recycler_view), (NestedScrollView) v,
                v.findViewById(R.id.source), v.findViewById(R.id.source1), v.findViewById(R.id.source2),
                v.findViewById(R.id.source2_layout), v.findViewById(R.id.sourceContainer),
                v.findViewById(R.id.sourceEditor), v.findViewById(R.id.sourceEditor2), v.findViewById(R.id.spDest),
                v.findViewById(R.id.spSource), v.findViewById(R.id.speaker1), v.findViewById(R.id.speaker2),
                v.findViewById(R.id.translateBtn), v.findViewById(R.id.translate_from_language_text),
                v.findViewById(R.id.translate_from_layout), v.findViewById(R.id.translate_from_text),
                ResultBinding.bind(v.findViewById(R.id.translationFieldWithNativeAd)),
                v.findViewById(R.id.view_all_layout));
    }

}
