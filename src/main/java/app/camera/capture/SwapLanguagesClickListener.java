/*
 * A thin adapter: clicking the attached view calls swapLanguages on the camera translator fragment
 * and nothing else, and it keeps no state beyond that reference.
 */
package app.camera.capture;

import android.view.View;

/**
 * Passes the click to the fragment's swapLanguages.
 */
public final class SwapLanguagesClickListener implements View.OnClickListener {
   public final CameraTranslatorFragment fragment;

   public SwapLanguagesClickListener(CameraTranslatorFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void onClick(View view) {
      CameraTranslatorFragment fragment = this.fragment;
      fragment.swapLanguages();
   }
}
