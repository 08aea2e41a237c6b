/*
 * Reacts to a tap on the typing translator screen by closing the footer form and stopping speech.
 * It disables the footer button, switches the toolbar to the white background colour and shows the
 * bottom panel. It then slides the footer panel down, hides it, and stops every language voice
 * held by TtsManager. The binding is read fresh for each step, so the listener must only fire
 * while the fragment's view exists.
 */
package app.dashboard;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.databinding.FragmentTypingTranslatorBinding;
import app.speech.TtsManager;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

public final class TtsStopShowListener implements View.OnClickListener {

    public final TypingTranslatorFragment fragment;
    public TtsStopShowListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final TypingTranslatorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentTypingTranslatorBinding editformBinding = fragment.binding;
        // checkNotNull throws if the binding is null; the check is repeated before every later use
        // of the binding.
        Intrinsics.checkNotNull(editformBinding);
        editformBinding.footerForm.button.setEnabled(false);
        // The white background colour resource is stored in colorRes on the fragment before
        // updateToolbar is called.
        fragment.colorRes = R.color.background_white;
        fragment.updateToolbar();
        FragmentTypingTranslatorBinding editformBinding3 = fragment.binding;
        Intrinsics.checkNotNull(editformBinding3);
        editformBinding3.bottomPanel.setVisibility(View.VISIBLE);
        FragmentTypingTranslatorBinding editformBinding4 = fragment.binding;
        Intrinsics.checkNotNull(editformBinding4);
        editformBinding4.footerForm.panel.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_down));
        FragmentTypingTranslatorBinding editformBinding5 = fragment.binding;
        Intrinsics.checkNotNull(editformBinding5);
        editformBinding5.footerForm.panel.setVisibility(View.GONE);
        // Stop any speech that is still playing
        TextToSpeech textToSpeech = TtsManager.englishTts;
        // Each engine field is null-checked, so a language with no engine is skipped rather than
        // throwing.
        if (textToSpeech != null) {
            textToSpeech.stop();
        }
        TextToSpeech textToSpeech2 = TtsManager.spanishTts;
        if (textToSpeech2 != null) {
            textToSpeech2.stop();
        }
        TextToSpeech textToSpeech3 = TtsManager.japaneseTts;
        if (textToSpeech3 != null) {
            textToSpeech3.stop();
        }
        TextToSpeech textToSpeech4 = TtsManager.koreanTts;
        if (textToSpeech4 != null) {
            textToSpeech4.stop();
        }
        TextToSpeech textToSpeech5 = TtsManager.frenchTts;
        if (textToSpeech5 != null) {
            textToSpeech5.stop();
        }
        TextToSpeech textToSpeech6 = TtsManager.germanTts;
        if (textToSpeech6 != null) {
            textToSpeech6.stop();
        }
    }
}
