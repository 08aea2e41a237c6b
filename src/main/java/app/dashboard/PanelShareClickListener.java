/*
 * Shares the source text and its translation from the TypingTranslatorFragment. It collects the
 * source locale, the text typed in nameInput, the destination locale from preferences and the
 * translated text, and passes all four to shareTranslation(). binding must be non-null at each of
 * its reads.
 */
package app.dashboard;

import android.view.View;

import app.databinding.FragmentTypingTranslatorBinding;

import com.garronex.estra.App;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shares the current translation, but only when the translated text view is non-empty. An empty
 * view makes the click a no-op.
 */
public final class PanelShareClickListener implements View.OnClickListener {
    public final TypingTranslatorFragment fragment;

    public PanelShareClickListener(TypingTranslatorFragment typingTranslatorFragment) {
        this.fragment = typingTranslatorFragment;
    }

    @Override
    public final void onClick(View view) {
        TypingTranslatorFragment typingTranslatorFragment = this.fragment;
        Intrinsics.checkNotNullParameter(typingTranslatorFragment, "this$0");
        FragmentTypingTranslatorBinding editFormBinding = typingTranslatorFragment.binding;
        Intrinsics.checkNotNull(editFormBinding);
        // The emptiness test reads footerForm.translatedText. The string handed to
        // checkNotNullExpressionValue only labels the exception message.
        CharSequence text = editFormBinding.footerForm.translatedText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.translationField…iveAd.translatedText.text");
        if (text.length() > 0) {
            FragmentTypingTranslatorBinding editFormBinding2 = typingTranslatorFragment.binding;
            Intrinsics.checkNotNull(editFormBinding2);
            // While labelText is visible the fragment's own
            // sourceLocaleTyping is used, otherwise the stored preference.
            String str = editFormBinding2.labelText.getVisibility() == View.VISIBLE ? typingTranslatorFragment.sourceLocaleTyping : App.getPreferences().getSourceLocaleTyping();
            FragmentTypingTranslatorBinding editFormBinding3 = typingTranslatorFragment.binding;
            Intrinsics.checkNotNull(editFormBinding3);
            // The source text is taken from nameInput exactly as typed, even when it is empty,
            // because only the translated text is checked for emptiness.
            String obj = editFormBinding3.nameInput.getText().toString();
            // The destination locale always comes from the stored preferences, whichever branch
            // picked the source locale.
            String destLocaleTyping2 = App.getPreferences().getDestLocaleTyping();
            FragmentTypingTranslatorBinding editFormBinding4 = typingTranslatorFragment.binding;
            Intrinsics.checkNotNull(editFormBinding4);
            // Arguments go in the order source locale, source text, destination locale, translated
            // text. The translated text is read again here rather than reusing the earlier
            // CharSequence.
            typingTranslatorFragment.shareTranslation(str, obj, destLocaleTyping2, editFormBinding4.footerForm.translatedText.getText().toString());
        }
    }
}
