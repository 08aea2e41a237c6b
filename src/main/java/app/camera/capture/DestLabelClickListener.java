package app.camera.capture;

import android.view.View;

/**
 * Passes the click to the fragment's handleControlClick, which opens the destination spinner.
 */
public final class DestLabelClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public DestLabelClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   /**
    * The clicked view is ignored, so every view given this listener triggers the same handler.
    */
   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      fragment.handleControlClick();
   }
}
