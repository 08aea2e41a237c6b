/*
 * Shares the current translation. It gathers the source language, the typed text, the target
 * language from the app preferences and the displayed output, and passes all four to the
 * fragment's shareTranslation. The source comes from the fragment or from preferences depending on
 * the detected-language row's visibility.
 */
package app.dashboard;

import android.view.View;

import app.databinding.FragmentTypingTranslatorBinding;

import com.garronex.estra.App;

import kotlin.jvm.internal.Intrinsics;

public final class SendTranslationClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public SendTranslationClickListener(TypingTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        FragmentTypingTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Use the detected language while it is shown, else the chosen one
        String sourceLanguage = binding.detectedLanguageLayout.getVisibility() == View.VISIBLE
                ? fragment.detectedSource
                : App.getPreferences().getSourceLocaleTyping();
        FragmentTypingTranslatorBinding inputBinding = fragment.binding;
        Intrinsics.checkNotNull(inputBinding);
        // Both texts are read from the views at click time, so what is shared is what is on screen
        // right now.
        String inputText = inputBinding.inputText.getText().toString();
        // The target always comes from preferences; unlike the source, it has no detected
        // alternative.
        String targetLanguage = App.getPreferences().getDestLocaleTyping();
        FragmentTypingTranslatorBinding outputBinding = fragment.binding;
        Intrinsics.checkNotNull(outputBinding);
        fragment.shareTranslation(sourceLanguage, inputText, targetLanguage, outputBinding.outputText.getText().toString());
    }
}
