/*
 * Reads two locale strings and two texts from the fragment's binding and the stored camera
 * preferences. It passes them to fragment.showInterstitialAd in the order source locale, source
 * text, dest locale, dest text. binding must be non-null at click time, since each read of it is
 * checked and throws otherwise.
 */
package app.camera.capture;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import com.garronex.estra.App;

import app.databinding.FragmentCameraTranslatorBinding;

/**
 * Shares the result from the result panel, passing both locales and both texts to the
 * interstitial ad step; nothing happens while the translated text is empty.
 */
public final class ShareResultClickListener implements View.OnClickListener {
    public final /* synthetic */ CameraTranslatorFragment fragment;

    public /* synthetic */ ShareResultClickListener(CameraTranslatorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraTranslatorFragment fragment = this.fragment;
        FragmentCameraTranslatorBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        CharSequence text = binding.translationFieldNativeAd.translatedText.getText();
        Intrinsics.checkNotNullExpressionValue(text, "binding.translationField\u2026iveAd.translatedText.text");
        // The emptiness test reads translatedText in the ad panel, while the fourth argument is
        // taken from destText.
        if (text.length() > 0) {
            FragmentCameraTranslatorBinding layoutBinding = fragment.binding;
            Intrinsics.checkNotNull(layoutBinding);
            // When sourceLayout is VISIBLE, the first argument is fragment.lastTranslatedText. For
            // INVISIBLE or GONE it is the stored camera source locale.
            String sourceLocale = layoutBinding.sourceLayout.getVisibility() == View.VISIBLE ? fragment.lastTranslatedText : App.getPreferences().getSourceLocaleCamera();
            FragmentCameraTranslatorBinding sourceBinding = fragment.binding;
            Intrinsics.checkNotNull(sourceBinding);
            String sourceText = sourceBinding.sourceText.getText().toString();
            String destLocale = App.getPreferences().getDestLocaleCamera();
            FragmentCameraTranslatorBinding destBinding = fragment.binding;
            Intrinsics.checkNotNull(destBinding);
            fragment.showInterstitialAd(sourceLocale, sourceText, destLocale, destBinding.destText.getText().toString());
        }
    }
}
