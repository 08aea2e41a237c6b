/*
 * Holds the capture fragment so the preview session setup can be handed to a thread or handler and
 * run later. No lifecycle check is made before the call.
 */
package app.camera.capture;

/**
 * Creates the camera preview session when run.
 */
public final class RefreshRunnable implements Runnable {
   public final CameraCaptureFragment fragment;

   public RefreshRunnable(CameraCaptureFragment fragment) {
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      CameraCaptureFragment fragment = this.fragment;
      fragment.createCameraPreviewSession();
   }
}
