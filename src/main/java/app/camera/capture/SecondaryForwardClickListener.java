/*
 * Sends a click on this view on to the camera binding's secondary action through performClick. The
 * binding must still exist, as checkNotNull throws on null.
 */
package app.camera.capture;

import android.view.View;

import app.databinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

public final class SecondaryForwardClickListener implements View.OnClickListener {
   public final CameraCaptureFragment fragment;

   public SecondaryForwardClickListener(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraCaptureFragment fragment = this.fragment;
      CameraBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.secondaryAction.performClick();
   }
}
