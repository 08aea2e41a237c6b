/*
 * Resets the typing translator screen when its clear control is tapped. Every language voice held
 * by TtsManager is stopped, the animated icon is halted and hidden, both text fields are emptied,
 * and the fragment hides its result views. The listener keeps only the fragment and reads its
 * binding at click time, so it must only fire while the fragment's view exists.
 */
package app.dashboard;

import android.speech.tts.TextToSpeech;
import android.view.View;

import app.databinding.FragmentTypingTranslatorBinding;
import app.speech.TtsManager;

import kotlin.jvm.internal.Intrinsics;

public final class ClearInputClickListener implements View.OnClickListener {

    public final TypingTranslatorFragment fragment;
    public ClearInputClickListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        final TypingTranslatorFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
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
        FragmentTypingTranslatorBinding editformBinding = fragment.binding;
        // checkNotNull throws if the binding is null; the same check is repeated before every
        // later use of the binding.
        Intrinsics.checkNotNull(editformBinding);
        // The animation is cleared before the icon is hidden, so the icon does not keep animating
        // while gone.
        editformBinding.iconFour.clearAnimation();
        FragmentTypingTranslatorBinding editformBinding2 = fragment.binding;
        Intrinsics.checkNotNull(editformBinding2);
        editformBinding2.iconFour.setVisibility(View.GONE);
        FragmentTypingTranslatorBinding editformBinding3 = fragment.binding;
        Intrinsics.checkNotNull(editformBinding3);
        editformBinding3.nameInput.getText().clear();
        FragmentTypingTranslatorBinding editformBinding4 = fragment.binding;
        Intrinsics.checkNotNull(editformBinding4);
        editformBinding4.emailInput.getText().clear();
        fragment.hideResultViews();
    }
}
