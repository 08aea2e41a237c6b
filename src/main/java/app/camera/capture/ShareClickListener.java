/*
 * Collects four strings and passes them to showInterstitialAd in the order source language, source
 * text, target language, target text. The two texts are read from the source and target views at
 * click time. The target language comes from the saved camera destination locale.
 */
package app.camera.capture;

import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;
import com.garronex.estra.App;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shares the on-screen source and target text with their languages.
 */
public final class ShareClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public ShareClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      FragmentCameraTranslatorBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      // a visible detected-language label takes precedence over the saved source language
      String sourceLanguage = binding.detectedLanguageLabel.getVisibility() == View.VISIBLE
            ? fragment.lastTranslatedText
            : App.getPrefs().getSourceLocaleCamera();
      FragmentCameraTranslatorBinding binding2 = fragment.binding;
      Intrinsics.checkNotNull(binding2);
      String sourceText = binding2.sourceText.getText().toString();
      String targetLanguage = App.getPrefs().getDestLocaleCamera();
      FragmentCameraTranslatorBinding binding3 = fragment.binding;
      Intrinsics.checkNotNull(binding3);
      fragment.showInterstitialAd(sourceLanguage, sourceText, targetLanguage, binding3.targetText.getText().toString());
   }
}
