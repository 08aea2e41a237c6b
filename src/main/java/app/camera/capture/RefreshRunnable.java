package app.camera.capture;

/**
 * Re-applies the flash mode when run.
 */
public final class RefreshRunnable implements Runnable {
   public final CameraCaptureFragment fragment;

   public RefreshRunnable(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      CameraCaptureFragment fragment = this.fragment;
      fragment.applyFlashMode();
   }
}
