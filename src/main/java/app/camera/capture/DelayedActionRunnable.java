/*
 * Defers opening the camera with a stored preview width and height until the Runnable is run, and
 * skips the call when the fragment is no longer added to its activity.
 */
package app.camera.capture;

public final class DelayedActionRunnable implements Runnable {
   public final CameraCaptureFragment fragment;
   public final int width;
   public final int height;

   public DelayedActionRunnable(CameraCaptureFragment fragment, int width, int height) {
      this.fragment = fragment;
      this.width = width;
      this.height = height;
   }

   @Override
   public final void run() {
      CameraCaptureFragment fragment = this.fragment;
      int width = this.width;
      int height = this.height;
      if (fragment.isAdded()) {
         fragment.openCamera(width, height);
      }
   }
}
