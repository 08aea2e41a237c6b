/*
 * Speaks the text typed in the source editor. An empty editor produces a nothing-to-speak message
 * on the host activity instead. Otherwise the text goes to TtsManager.Speaker.speakInLocale, with
 * the fragment's sourceLanguage as the locale.
 */
package app.dictionary.favorites;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.util.UiUtils;
import com.garronex.estra.R;

import app.databinding.FragmentTranslatorBinding;
import app.speech.TtsManager;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that speaks the source text, or reports that there is nothing to speak. */
public final class SpeakClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new speak click listener.
     *
     * @param fragment the fragment
     */
    public SpeakClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentTranslatorBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        // Only a length of zero counts as empty, so text made only of spaces is still passed on to
        // be spoken.
        if (binding1.sourceEditor.getText().length() == 0) {
            FragmentActivity activity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
            String message = fragment.getString(R.string.nothing_to_speak);
            Intrinsics.checkNotNullExpressionValue(message, "getString(R.string.nothing_to_speak)");
            UiUtils.showMessage(activity, message, false);
        } else {
            // requireContext and requireActivity throw when the fragment is detached, so either
            // branch needs the click to arrive while the fragment is attached.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            FragmentTranslatorBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            // The editor text is read again through the binding and turned into a String. The
            // locale is the fragment's sourceLanguage, not the source locale stored in
            // preferences.
            TtsManager.Speaker.speakInLocale(context, binding2.sourceEditor.getText().toString(), fragment.sourceLanguage);
        }
    }
}
