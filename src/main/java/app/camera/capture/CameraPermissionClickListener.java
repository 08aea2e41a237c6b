/*
 * Handles a click by silencing every text-to-speech engine held in TtsManager and then either
 * opening the camera capture screen or showing a short toast. Each of the six static engines is
 * stopped only when non-null, so speech does not carry over to the next screen. The CAMERA
 * permission is checked with ContextCompat at click time rather than requested. When it is
 * granted, UiUtils.showFragment shows CameraCaptureFragment tagged with its class name; otherwise
 * a string resource is shown as a toast.
 */
package app.camera.capture;

import android.content.pm.PackageManager;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.speech.TtsManager;
import com.garronex.estra.R;
import app.util.UiUtils;

public final class CameraPermissionClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public CameraPermissionClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      Fragment fragment = this.fragment;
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

      System.out.println((Object) "openImageFram...");
      // requireContext and requireActivity throw IllegalStateException if the fragment is not
      // attached, so a click after detach fails here.
      if (ContextCompat.checkSelfPermission(fragment.requireContext(), "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED) {
         FragmentActivity activity = fragment.requireActivity();
         String name = CameraCaptureFragment.class.getName();
         UiUtils.showFragment(activity, CameraCaptureFragment.class, name, false);
      } else {
         Toast.makeText(fragment.requireContext(), fragment.getString(R.string.storage_permission_rationale), Toast.LENGTH_SHORT).show();
      }
   }
}
