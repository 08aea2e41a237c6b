/*
 * Reads the translated text of the TypingTranslatorFragment aloud through TtsManager.Speaker, in
 * the fragment's destination locale. An empty translation makes the click do nothing, and no
 * speech engine is touched.
 */
package app.dashboard;

import android.content.Context;
import android.view.View;

import app.databinding.FragmentTypingTranslatorBinding;
import app.speech.TtsManager;

import kotlin.jvm.internal.Intrinsics;

public final class PanelSpeakClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public PanelSpeakClickListener(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void onClick(View view) {
        TypingTranslatorFragment typingTranslatorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        FragmentTypingTranslatorBinding editFormBinding = typingTranslatorFragment.binding;
        Intrinsics.checkNotNull(editFormBinding);
        CharSequence text = editFormBinding.footerForm.translatedText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.translationField…iveAd.translatedText.text");
        // This emptiness check comes first, so requireContext() and the destLocaleTyping check
        // only run when there is text to speak.
        if (text.length() > 0) {
            // requireContext() throws IllegalStateException if the fragment is not attached when
            // the click arrives.
            Context context = typingTranslatorFragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
            FragmentTypingTranslatorBinding editFormBinding2 = typingTranslatorFragment.binding;
            Intrinsics.checkNotNull(editFormBinding2);
            String obj = editFormBinding2.footerForm.translatedText.getText().toString();
            // The locale comes from the fragment field, not from preferences as in
            // PanelShareClickListener, so the two can differ.
            String str = typingTranslatorFragment.destLocaleTyping;
            // An unassigned destLocaleTyping throws UninitializedPropertyAccessException, and
            // nothing is spoken. The helper always throws, so throw null is never reached.
            if (str != null) {
                TtsManager.Speaker.speakInLocale(context, obj, str);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("destLocaleTyping");
                throw null;
            }
        }
    }
}
