/*
 * Writes a captured camera image to the fragment's capture file and records its timestamp in
 * startTime. The first plane's buffer is copied whole into a byte array and written out, and the
 * image and stream are closed in finally whatever happens. Afterwards the stored captureTime is
 * compared with startTime, and showCameraError is called on a match.
 */
package app.camera.capture;

import android.media.Image;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSaverRunnable implements Runnable {
   public final Image image;
   public final CameraCaptureFragment fragment;

   public ImageSaverRunnable(Image image, CameraCaptureFragment fragment) {
      this.image = image;
      this.fragment = fragment;
   }

   @Override
   public final void run() {
      Image image = this.image;
      CameraCaptureFragment fragment = this.fragment;
      Intrinsics.checkNotNullParameter(fragment, "this$0");
      // A null image skips everything, including the timestamp check.
      if (image != null) {
         FileOutputStream output = null;

         try {
            ByteBuffer buffer = image.getPlanes()[0].getBuffer();
            // remaining() sizes the array to the unread bytes between position and limit, and get
            // then consumes them all.
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            File file = fragment.captureFile;
            if (file == null) {
               Intrinsics.throwUninitializedPropertyAccessException("file");
               file = null;
            }

            output = new FileOutputStream(file);
            output.write(bytes);
            fragment.startTime = image.getTimestamp();
         } catch (IOException e) {
            Log.e("Camera2BasicFragment", e.toString());
         } catch (IllegalStateException e) {
            e.printStackTrace();
         } finally {
            image.close();
            if (output != null) {
               try {
                  output.close();
               } catch (IOException e) {
                  Log.e("Cam2CaptAct_runnable", e.toString());
               }
            }

            Long captureTime = fragment.captureTime;
            long startTime = fragment.startTime;
            // captureTime is a nullable Long; a null skips the check, otherwise it is unboxed and
            // compared by value with startTime.
            if (captureTime != null && captureTime == startTime) {
               fragment.showCameraError();
            }

         }
      }

   }
}
