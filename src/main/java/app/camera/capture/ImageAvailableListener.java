package app.camera.capture;

import android.media.Image;
import android.media.ImageReader;
import android.os.Handler;

import kotlin.jvm.internal.Intrinsics;

/** Listener that hands each newly available image to the background handler. */
public final class ImageAvailableListener implements ImageReader.OnImageAvailableListener {
    /** The fragment. */
    public final CameraCaptureFragment fragment;

    /**
     * Instantiates a new image available listener.
     *
     * @param fragment the fragment
     */
    public ImageAvailableListener(CameraCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void onImageAvailable(ImageReader reader) {
        CameraCaptureFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
		try {
			// acquireLatestImage drops older queued frames and may return null; the image is
			// passed to the saver as is.
			Image image = reader.acquireLatestImage();
            Handler handler = fragment.backgroundHandler;
			// With no background handler, the acquired image is closed, not passed on.
			if (handler != null)
			    handler.post(new ImageSaverRunnable(image, fragment));
			else if (image != null)
			    image.close();

		} catch (IllegalStateException exception) {
			exception.printStackTrace();
		}
	}
}
