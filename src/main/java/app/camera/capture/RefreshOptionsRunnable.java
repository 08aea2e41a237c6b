/*
 * Wraps a call to the language fragment's refreshOptions in a Runnable so it can be posted or run
 * later.
 */
package app.camera.capture;

public final class RefreshOptionsRunnable implements Runnable {
   public final LanguageFragment fragment;

   public RefreshOptionsRunnable(LanguageFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      LanguageFragment fragment = this.fragment;
      fragment.refreshOptions();
   }
}
