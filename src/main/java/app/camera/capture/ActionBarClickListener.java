package app.camera.capture;

import android.view.View;

/**
 * Passes the click to the fragment's handleActionBarClick.
 */
public final class ActionBarClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public ActionBarClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      fragment.handleActionBarClick();
   }
}
