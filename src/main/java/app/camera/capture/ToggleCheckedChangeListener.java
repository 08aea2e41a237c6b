package app.camera.capture;

import android.os.Handler;
import android.widget.CompoundButton;

import app.databinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

/**
 * Flash switch listener; it changes flash state under the fragment lock and blocks repeat toggles
 * for one second.
 */
public final class ToggleCheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
   public final CameraCaptureFragment fragment;

   public ToggleCheckedChangeListener(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
      CameraCaptureFragment fragment = this.fragment;
      synchronized (fragment.getCameraLock()) {
         CameraBinding binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         // Disabled first so a second toggle cannot land while applyFlashMode is still working;
         // EnableFlashSwitchRunnable turns it back on after 1000 ms.
         binding.flashSwitch.setEnabled(false);
         fragment.flashEnabled = isChecked;
         fragment.applyFlashMode();
         // re-enable the switch after a short delay
         new Handler().postDelayed(new EnableFlashSwitchRunnable(fragment), 1000L);
      }
   }
}
