/*
 * Holds the conversation screen's views. inflate looks up twenty-seven ids plus the root and
 * passes them by position to the constructor, which keeps twenty-four, each under a generic field
 * and again under an alias named after its id. Position is the only link between an id and a
 * field. findViewById takes its return type from each parameter, so inserting or moving a
 * parameter without changing inflate to match still compiles, and later views land on the wrong
 * fields.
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
import androidx.recyclerview.widget.RecyclerView;

import com.garronex.estra.R;

public final class FragmentConversationBinding {

    public final ConstraintLayout rootLayout;
    /**
     * Holds the dest view, and subtitleText holds input_lang_text; the generic names do not follow
     * the ids, so check the alias assignments before reusing a field.
     */
    public final TextView titleText;
    public final LinearLayout containerLayout;
    /**
     * The edit_text view, the same object as editText.
     */
    public final EditText searchInput;
    /**
     * frameContainer (input_frame) and bottomFrame (output_frame) get no id-named alias in the
     * constructor, so they are reachable only under these generic names.
     */
    public final FrameLayout frameContainer;
    public final TextView subtitleText;
    public final ImageView firstIcon;
    public final ImageView secondIcon;
    public final ImageView thirdIcon;
    public final ImageView fourthIcon;
    public final FrameLayout bottomFrame;
    public final TextView labelText;
    public final ImageView actionIcon;
    public final ProgressBar progressBar;
    /**
     * The recycler_view list, the same object as recyclerView; divider below is shadow_view.
     */
    public final RecyclerView itemList;
    public final View divider;
    public final TextView footerText;
    public final LinearLayout footerLayout;
    public final Spinner leftSpinner;
    public final Spinner rightSpinner;
    public final ConstraintLayout innerLayout;
    /**
     * Holds the translate_image view, the same object as translateImage.
     */
    public final ImageView closeIcon;
    public final TextView captionText;
    public final TextView detailText;

    // The same views under the names of their ids in fragment_conversation, as the conversation
    // screen reads them.
    public final ConstraintLayout root, textLayoutInput;
    public final TextView dest, inputLangText, outputLangText, source, warningText, wordCounterText;
    public final LinearLayout destContainer, sourceContainer;
    public final EditText editText;
    public final ImageView ivSwap, keyboardImage, micInputImage, micOutputImage, pasteImage, translateImage;
    public final ProgressBar progressbar;
    public final RecyclerView recyclerView;
    public final View shadowView;
    public final Spinner spDest, spSource;

    /**
     * Of the 28 parameters, bottomLayout, settingsIcon, languageIcon and layoutTop (ids
     * bottom_layout, imageView, imageView2 and layout_top) are accepted but never stored, so those
     * views cannot be reached through the binding.
     */
    public FragmentConversationBinding(ConstraintLayout rootLayout,
                         ConstraintLayout bottomLayout,
                         TextView titleText,
                         LinearLayout containerLayout,
                         EditText searchInput,
                         ImageView settingsIcon,
                         ImageView languageIcon,
                         FrameLayout frameContainer,
                         TextView subtitleText,
                         ImageView firstIcon,
                         ImageView secondIcon,
                         ConstraintLayout layoutTop,
                         ImageView thirdIcon,
                         ImageView fourthIcon,
                         FrameLayout bottomFrame,
                         TextView labelText,
                         ImageView actionIcon,
                         ProgressBar progressBar,
                         RecyclerView itemList,
                         View divider,
                         TextView footerText,
                         LinearLayout footerLayout,
                         Spinner leftSpinner,
                         Spinner rightSpinner,
                         ConstraintLayout innerLayout,
                         ImageView closeIcon,
                         TextView captionText,
                         TextView detailText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.containerLayout = containerLayout;
        this.searchInput = searchInput;
        this.frameContainer = frameContainer;
        this.subtitleText = subtitleText;
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.bottomFrame = bottomFrame;
        this.labelText = labelText;
        this.actionIcon = actionIcon;
        this.progressBar = progressBar;
        this.itemList = itemList;
        this.divider = divider;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.leftSpinner = leftSpinner;
        this.rightSpinner = rightSpinner;
        this.innerLayout = innerLayout;
        this.closeIcon = closeIcon;
        this.captionText = captionText;
        this.detailText = detailText;
        // The aliases reuse the parameters already assigned above without a second lookup, so an
        // alias and its generic field are always the same object, or both null.
        this.root = rootLayout;
        this.textLayoutInput = innerLayout;
        this.dest = titleText;
        this.inputLangText = subtitleText;
        this.outputLangText = labelText;
        this.source = footerText;
        this.warningText = captionText;
        this.wordCounterText = detailText;
        this.destContainer = containerLayout;
        this.sourceContainer = footerLayout;
        this.editText = searchInput;
        this.ivSwap = firstIcon;
        this.keyboardImage = secondIcon;
        this.micInputImage = thirdIcon;
        this.micOutputImage = fourthIcon;
        this.pasteImage = actionIcon;
        this.translateImage = closeIcon;
        this.progressbar = progressBar;
        this.recyclerView = itemList;
        this.shadowView = divider;
        this.spDest = leftSpinner;
        this.spSource = rightSpinner;
    }

    /** Inflates fragment_conversation; its views are passed in the order of their ids. */
    public static FragmentConversationBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View v = inflater.inflate(R.layout.fragment_conversation, parent, attachToParent);
        // The root is cast to ConstraintLayout, so a layout with another root type throws
        // ClassCastException here. Each lookup is cast to its parameter's type. An id missing from
        // the layout yields null, which is stored without error until the field is used.
        return new FragmentConversationBinding((ConstraintLayout) v, v.findViewById(R.id.bottom_layout), v.findViewById(R.id.dest),
                v.findViewById(R.id.destContainer), v.findViewById(R.id.edit_text), v.findViewById(R.id.imageView),
                v.findViewById(R.id.imageView2), v.findViewById(R.id.input_frame), v.findViewById(R.id.input_lang_text),
                v.findViewById(R.id.ivSwap), v.findViewById(R.id.keyboard_image), v.findViewById(R.id.layout_top),
                v.findViewById(R.id.mic_input_image), v.findViewById(R.id.mic_output_image),
                v.findViewById(R.id.output_frame), v.findViewById(R.id.output_lang_text),
                v.findViewById(R.id.paste_image), v.findViewById(R.id.progressbar), v.findViewById(R.id.recycler_view),
                v.findViewById(R.id.shadow_view), v.findViewById(R.id.source), v.findViewById(R.id.sourceContainer),
                v.findViewById(R.id.spDest), v.findViewById(R.id.spSource), v.findViewById(R.id.text_layout_input),
                v.findViewById(R.id.translate_image), v.findViewById(R.id.warning_text),
                v.findViewById(R.id.word_counter_text));
    }

}
