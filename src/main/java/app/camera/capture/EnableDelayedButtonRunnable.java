/*
 * Re-enables the capture button of CameraCaptureFragment when run. It makes no isAdded check, so
 * the fragment's binding must still be non-null when it runs, or checkNotNull throws.
 */
package app.camera.capture;

import app.databinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class EnableDelayedButtonRunnable implements Runnable {
   public final CameraCaptureFragment fragment;

   public EnableDelayedButtonRunnable(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      CameraCaptureFragment fragment = this.fragment;
      CameraBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.captureButton.setEnabled(true);
   }
}
