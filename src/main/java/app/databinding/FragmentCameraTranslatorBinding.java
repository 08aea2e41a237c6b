/*
 * Bundles camera translator views that a caller has already found and passes in; the class does no
 * lookups of its own. Each view is published under its layout name and, for several views, under
 * extra alias fields. Aliasing lets code written against other field names reach the same view
 * objects, so a change through any alias affects the one shared view. The root layout and the
 * frames, image views and layouts that nothing reads are parameters only.
 */
package app.databinding;

import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Holds the camera translator views of fragment_camera_translator. The arguments come in the
 * order of their ids; the views nothing reads are accepted without being stored.
 */
public final class FragmentCameraTranslatorBinding {

    /**
     * Fields named after the layout ids; each holds exactly the argument of the same name.
     */
    public final TextView btCopy, btCopy2, btPaste, btShare, dest;
    public final LinearLayout clearSource, destContainer, sourceContainer, translateFromLayout;
    public final ImageButton ibOpenCamera;
    public final TextView invalidLanguageText, source, source1, source2, translateFromLanguageText;
    public final ImageView ivSwap, speaker1, speaker2, translateBtn;
    public final ProgressBar progressSrc, progressSrc2;
    public final EditText sourceEditor, sourceEditor2;
    public final Spinner spDest, spSource;
    public final ResultBinding translationFieldWithNativeAd;

    // The same views under the names the translator's listeners read.
    public final ResultBinding translationField, translationFieldInclusiveAd, translationFieldNativeAd, resultPanel;
    public final EditText sourceText, destText, targetText, secondaryEditor;
    public final ImageView clearButton;
    public final Spinner localeSpinner, sourceSpinner, forwardButton, destSpinner, actionButton;
    public final LinearLayout translatedFromLabel;
    public final TextView sourceLayout, detectedLanguageLabel;

    /**
     * Public so that a caller which has found the views itself can build the binding. The argument
     * order must be kept exactly, because many neighbouring parameters share a type, so a swap
     * would still compile.
     */
    public FragmentCameraTranslatorBinding(ConstraintLayout rootLayout,
                          TextView btCopy,
                          TextView btCopy2,
                          TextView btPaste,
                          TextView btShare,
                          LinearLayout clearSource,
                          TextView dest,
                          LinearLayout destContainer,
                          ImageButton ibOpenCamera,
                          ImageView imageView,
                          ImageView imageView3,
                          ImageView imageView4,
                          ImageView imageView5,
                          FrameLayout inputFrame,
                          TextView invalidLanguageText,
                          ImageView ivSwap,
                          LinearLayout keyboardContainer,
                          ConstraintLayout language,
                          LinearLayout linearLayout,
                          LinearLayout linearLayout2,
                          LinearLayout ll1,
                          LinearLayout ll2,
                          ConstraintLayout mainLayout,
                          FrameLayout outputFrame,
                          ProgressBar progressSrc,
                          ProgressBar progressSrc2,
                          LinearLayout rootView,
                          TextView source,
                          TextView source1,
                          TextView source2,
                          LinearLayout sourceContainer,
                          EditText sourceEditor,
                          EditText sourceEditor2,
                          Spinner spDest,
                          Spinner spSource,
                          ImageView speaker1,
                          ImageView speaker2,
                          ImageView translateBtn,
                          TextView translateFromLanguageText,
                          LinearLayout translateFromLayout,
                          TextView translateFromText,
                          ResultBinding translationFieldWithNativeAd) {
        this.btCopy = btCopy;
        this.btCopy2 = btCopy2;
        this.btPaste = btPaste;
        this.btShare = btShare;
        this.clearSource = clearSource;
        this.dest = dest;
        this.destContainer = destContainer;
        this.ibOpenCamera = ibOpenCamera;
        // Chained assignment stores the same reference in every named field, so changing the text
        // through sourceLayout changes invalidLanguageText too.
        this.invalidLanguageText = this.sourceLayout = this.detectedLanguageLabel = invalidLanguageText;
        this.ivSwap = ivSwap;
        this.progressSrc = progressSrc;
        this.progressSrc2 = progressSrc2;
        this.source = source;
        this.source1 = source1;
        this.source2 = source2;
        this.sourceContainer = sourceContainer;
        this.sourceEditor = this.sourceText = sourceEditor;
        // sourceEditor2 backs destText, targetText and secondaryEditor, while sourceEditor backs
        // sourceText, so the two editors split the aliases between them.
        this.sourceEditor2 = this.destText = this.targetText = this.secondaryEditor = sourceEditor2;
        // spDest also serves as destSpinner and actionButton, and spSource as localeSpinner,
        // sourceSpinner and forwardButton.
        this.spDest = this.destSpinner = this.actionButton = spDest;
        this.spSource = this.localeSpinner = this.sourceSpinner = this.forwardButton = spSource;
        this.speaker1 = speaker1;
        this.speaker2 = speaker2;
        // translateBtn is also exposed as clearButton.
        this.translateBtn = this.clearButton = translateBtn;
        this.translateFromLanguageText = translateFromLanguageText;
        this.translateFromLayout = this.translatedFromLabel = translateFromLayout;
        // All five result fields point at one ResultBinding, so its views are the same whichever
        // name is used.
        this.translationFieldWithNativeAd = this.translationField = this.translationFieldInclusiveAd =
                this.translationFieldNativeAd = this.resultPanel = translationFieldWithNativeAd;
    }
}
