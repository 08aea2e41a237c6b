/*
 * Forwards a click to the binding's action button through performClick, so this view triggers
 * whatever listener and click effects that button has. The binding must be non-null at click time.
 */
package app.camera.capture;

import android.view.View;

import app.databinding.FragmentCameraTranslatorBinding;
import kotlin.jvm.internal.Intrinsics;

public final class ForwardClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public ForwardClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      FragmentCameraTranslatorBinding binding = fragment.binding;
      Intrinsics.checkNotNull(binding);
      binding.actionButton.performClick();
   }
}
