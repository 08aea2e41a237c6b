/*
 * Binds the views of a translation result panel: the translated text and its language label inside
 * a scroll view, a progress bar, and speaker, copy, share and close icons. bind checks each
 * required id in turn and fails on the first one missing. The constructor then stores each view
 * once under its own name and again under several aliases that the translator screens read.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import com.garronex.estra.R;

public final class ResultBinding {

    public final ImageView closeImage;
    public final ImageView copyImage;
    public final TextView languageText;
    public final ProgressBar progressBar;
    public final ImageView shareImage;
    public final ImageView speakerImage;
    public final ScrollView scrollView;
    public final TextView translatedText;
    // The same views under the names the translator screens read: the panel, its text, its
    // language label and progress, and its speak, copy, share and close buttons.
    public final ScrollView resultPanel, warningPanel, panel, speechPanel, container;
    public final TextView resultText, warningText, languageLabel;
    public final ProgressBar emptyView, hintRow;
    public final ImageView shareButton, copyButton, confirmButton, translateButton, changeButton;
    public final ImageView closeButton, acceptButton, button, speakButton;

    /**
     * The first ScrollView argument is not stored. bind passes the root for both ScrollViews, so
     * scrollView and the five panel aliases all hold the root.
     */
    public ResultBinding(
            ScrollView scrollView,
            ImageView imageView,
            ImageView imageView2,
            TextView textView,
            ProgressBar progressBar,
            ImageView imageView3,
            ImageView imageView4,
            ScrollView scrollView2,
            TextView textView2) {

        this.closeImage = imageView;
        this.copyImage = imageView2;
        this.languageText = textView;
        this.progressBar = progressBar;
        this.shareImage = imageView3;
        this.speakerImage = imageView4;
        this.scrollView = scrollView2;
        this.translatedText = textView2;
        this.resultPanel = this.warningPanel = this.panel = this.speechPanel = this.container = scrollView2;
        this.resultText = this.warningText = textView2;
        this.languageLabel = textView;
        this.emptyView = this.hintRow = progressBar;
        // The aliases cross names: shareButton is the speaker_image view, translateButton and
        // changeButton are the share_image view, and copyButton and confirmButton are the
        // copy_image view. closeButton, acceptButton, button and speakButton are all the
        // close_image view.
        this.shareButton = imageView4;
        this.copyButton = this.confirmButton = imageView2;
        this.translateButton = this.changeButton = imageView3;
        this.closeButton = this.acceptButton = this.button = this.speakButton = imageView;
    }

    public static ResultBinding bind(View view) {
        // id always holds the last id looked up, so when a lookup returns null the message below
        // names exactly that view.
        int id = R.id.close_image;
        ImageView closeImage = view.findViewById(id);
        if (closeImage != null) {
            id = R.id.copy_image;
            ImageView copyImage = view.findViewById(id);
            if (copyImage != null) {
                id = R.id.language_text;
                TextView languageText = view.findViewById(id);
                if (languageText != null) {
                    id = R.id.progress_bar;
                    ProgressBar progressBar = view.findViewById(id);
                    if (progressBar != null) {
                        id = R.id.share_image;
                        ImageView shareImage = view.findViewById(id);
                        if (shareImage != null) {
                            id = R.id.speaker_image;
                            ImageView speakerImage = view.findViewById(id);
                            if (speakerImage != null) {
                                // The root cast comes after the six icon and text lookups, so a
                                // root that is not a ScrollView throws ClassCastException only
                                // once those views have been found.
                                ScrollView scrollView = (ScrollView) view;
                                id = R.id.translated_text;
                                TextView translatedText = view.findViewById(id);
                                if (translatedText != null) {
                                    return new ResultBinding(
                                            scrollView,
                                            closeImage,
                                            copyImage,
                                            languageText,
                                            progressBar,
                                            shareImage,
                                            speakerImage,
                                            scrollView,
                                            translatedText);
                                }
                            }
                        }
                    }
                }
            }
        }

        // For example, if close_image and copy_image are found but language_text is not, id is
        // R.id.language_text and the NullPointerException carries that id's full resource name.
        String resourceName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: "
                + resourceName);
    }
}
