/*
 * Turns the flash switch back on when run; ToggleCheckedChangeListener posts it 1000 ms after
 * disabling the switch. Nothing happens once the fragment is no longer added.
 */
package app.camera.capture;

import app.databinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EnableFlashSwitchRunnable implements Runnable {
   public final CameraCaptureFragment fragment;

   public EnableFlashSwitchRunnable(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      CameraCaptureFragment fragment = this.fragment;
      if (fragment.isAdded()) {
         CameraBinding binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         binding.flashSwitch.setEnabled(true);
      }
   }
}
