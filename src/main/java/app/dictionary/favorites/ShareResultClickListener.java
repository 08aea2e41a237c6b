package app.dictionary.favorites;

import android.view.View;

import com.garronex.estra.App;

import app.databinding.FragmentTranslatorBinding;
import kotlin.jvm.internal.Intrinsics;

/** Click listener that shares the source and translated text when a translation is shown. */
public final class ShareResultClickListener implements View.OnClickListener {
    /** The fragment. */
    public final TranslateFragment fragment;

    /**
     * Instantiates a new share result click listener.
     *
     * @param fragment the fragment
     */
    public ShareResultClickListener(TranslateFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        TranslateFragment fragment = this.fragment;
        // Throws NullPointerException when the listener was built with a null fragment, before any
        // view is read.
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        FragmentTranslatorBinding binding1 = fragment.binding;
        // Throws when the fragment has no view, so a click after the view is destroyed fails here.
        Intrinsics.checkNotNull(binding1);
        // Reads the translated text first, so that a click while no translation is shown does
        // nothing.
        CharSequence text = binding1.translationField.translatedText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.translationField\u2026iveAd.translatedText.text");
        // Only a non-empty translation is passed on; an empty field makes the click a no-op.
        if (text.length() > 0) {
            FragmentTranslatorBinding binding2 = fragment.binding;
            Intrinsics.checkNotNull(binding2);
            // The fragment's last source language is used only while the badge is visible;
            // otherwise the source locale comes from preferences.
            String fromLang = binding2.badgeText.getVisibility() == View.VISIBLE ? fragment.lastSourceLanguage : App.getPreferences().getSourceLocale();
            FragmentTranslatorBinding binding3 = fragment.binding;
            Intrinsics.checkNotNull(binding3);
            // The binding is re-read before each use; if the view is destroyed between reads,
            // checkNotNull throws.
            String sourceText = binding3.sourceEditor.getText().toString();
            // The target locale always comes from preferences, whatever the badge state; only the
            // source side depends on it.
            String toLang = App.getPreferences().getDestLocale();
            FragmentTranslatorBinding binding4 = fragment.binding;
            Intrinsics.checkNotNull(binding4);
            // The translated text is read again here, not taken from text, so the shared string is
            // the one in the field at this moment.
            fragment.shareTranslation(fromLang, sourceText, toLang, binding4.translationField.translatedText.getText().toString());
        }
    }
}
