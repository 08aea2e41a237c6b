/*
 * Re-enables the capture button of CameraCaptureFragment when run, and does nothing if the
 * fragment has been removed. While the fragment is still added, its binding must be non-null or
 * checkNotNull throws.
 */
package app.camera.capture;

import app.databinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EnableCaptureButtonRunnable implements Runnable {
   public final CameraCaptureFragment fragment;

   public EnableCaptureButtonRunnable(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      CameraCaptureFragment fragment = this.fragment;
      if (fragment.isAdded()) {
         CameraBinding binding = fragment.binding;
         Intrinsics.checkNotNull(binding);
         binding.captureButton.setEnabled(true);
      }
   }
}
