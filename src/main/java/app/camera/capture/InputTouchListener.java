package app.camera.capture;

import android.view.MotionEvent;
import android.view.View;

/**
 * Marks the fragment as touched on any touch on the input text.
 */
public final class InputTouchListener implements View.OnTouchListener {
   public final LanguageFragment fragment;

   public InputTouchListener(LanguageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final boolean onTouch(View view, MotionEvent event) {
      LanguageFragment fragment = this.fragment;
      // Never set back to true here; every later touch repeats the same write.
      fragment.untouched = false;
      // Returning false leaves the event unconsumed, so normal click handling still runs.
      return false;
   }
}
