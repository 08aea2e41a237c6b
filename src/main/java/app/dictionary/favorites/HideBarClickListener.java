/*
 * Hides the translation field's speech panel and silences all speech. It disables the speak
 * button, starts a slide-down animation on the panel and marks the panel GONE. It then stops each
 * of the six text-to-speech engines in TtsManager, skipping any that are null.
 */
package app.dictionary.favorites;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.garronex.estra.R;

import app.databinding.FragmentTranslatorBinding;
import app.speech.TtsManager;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that hides the speech panel and stops all speech. */
public final class HideBarClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new hide bar click listener.
     *
     * @param fragment the fragment
     */
    public HideBarClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");

        FragmentTranslatorBinding binding1 = fragment.binding;
        Intrinsics.checkNotNull(binding1);
        // The speak button stays disabled after this click; nothing in this listener enables it
        // again.
        binding1.translationField.speakButton.setEnabled(false);

        FragmentTranslatorBinding binding2 = fragment.binding;
        Intrinsics.checkNotNull(binding2);
        // requireContext throws if the fragment is not attached to a context, so this click must
        // arrive while the fragment is attached.
        binding2.translationField.speechPanel.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_down));

        FragmentTranslatorBinding binding3 = fragment.binding;
        Intrinsics.checkNotNull(binding3);
        // GONE is set right after the slide-down animation starts.
        binding3.translationField.speechPanel.setVisibility(View.GONE);

        // Each engine is stopped only when not null. TextToSpeech.stop interrupts the current
        // utterance and discards the queued ones, so after this no language is left speaking.
        TextToSpeech englishTts = TtsManager.englishTts;
        if (englishTts != null)
            englishTts.stop();

        TextToSpeech spanishTts = TtsManager.spanishTts;
        if (spanishTts != null)
            spanishTts.stop();

        TextToSpeech japaneseTts = TtsManager.japaneseTts;
        if (japaneseTts != null)
            japaneseTts.stop();

        TextToSpeech koreanTts = TtsManager.koreanTts;
        if (koreanTts != null)
            koreanTts.stop();

        TextToSpeech frenchTts = TtsManager.frenchTts;
        if (frenchTts != null)
            frenchTts.stop();

        TextToSpeech germanTts = TtsManager.germanTts;
        if (germanTts != null)
            germanTts.stop();
    }
}
