package app.camera.capture;

import android.view.View;

/**
 * Passes the click to the fragment's handleControlClick.
 */
public final class ControlClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public ControlClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      fragment.handleControlClick();
   }
}
