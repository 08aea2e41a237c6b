/*
 * Closes the result panel. The close button is disabled, the fragment's background colour is reset
 * to white and the toolbar is redrawn. The panel then slides down and is hidden, and every
 * text-to-speech engine in TtsManager that exists is stopped so no reading outlasts the panel.
 */
package app.camera.capture;

import android.speech.tts.TextToSpeech;
import android.view.View;
import android.view.animation.AnimationUtils;

import app.databinding.FragmentCameraTranslatorBinding;
import app.speech.TtsManager;
import com.garronex.estra.R;
import kotlin.jvm.internal.Intrinsics;

public final class HideOverlayClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public HideOverlayClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      FragmentCameraTranslatorBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      // The close button stays disabled after this; none of these steps enables it again.
      binding.resultPanel.closeButton.setEnabled(false);
      fragment.backgroundColor = R.color.background_white;
      fragment.updateToolbar();
      FragmentCameraTranslatorBinding binding2 = fragment.binding;
      Intrinsics.checkNotNull(binding2);
      binding2.resultPanel.container.startAnimation(AnimationUtils.loadAnimation(fragment.requireContext(), R.anim.slide_down));
      FragmentCameraTranslatorBinding binding3 = fragment.binding;
      Intrinsics.checkNotNull(binding3);
      // Visibility is set to GONE in the same call that starts the animation, not from an
      // animation-end callback.
      binding3.resultPanel.container.setVisibility(View.GONE);
      // Each of the six engines is null-checked before stop, so an absent engine is simply
      // skipped.
      TextToSpeech sourceTts = TtsManager.englishTts;
      if (sourceTts != null) {
         sourceTts.stop();
      }

      TextToSpeech targetTts = TtsManager.spanishTts;
      if (targetTts != null) {
         targetTts.stop();
      }

      TextToSpeech detectedTts = TtsManager.japaneseTts;
      if (detectedTts != null) {
         detectedTts.stop();
      }

      TextToSpeech inputTts = TtsManager.koreanTts;
      if (inputTts != null) {
         inputTts.stop();
      }

      TextToSpeech outputTts = TtsManager.frenchTts;
      if (outputTts != null) {
         outputTts.stop();
      }

      TextToSpeech previewTts = TtsManager.germanTts;
      if (previewTts != null) {
         previewTts.stop();
      }
   }
}
