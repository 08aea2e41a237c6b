package app.camera.capture;


import app.databinding.CameraBinding;
import kotlin.jvm.internal.Intrinsics;

/** Runnable that enables the bottom bar again. */
public final class EnableButtonRunnable implements Runnable {
    /** The fragment. */
    public final CameraCaptureFragment fragment;

    /**
     * Instantiates a new enable button runnable.
     *
     * @param fragment the fragment
     */
    public EnableButtonRunnable(CameraCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void run() {
        CameraCaptureFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Throws if the binding is already gone when this delayed runnable runs.
        CameraBinding binding = fragment.binding;
        Intrinsics.checkNotNull(binding);
        // Re-enables the bottom bar so the user can act again.
        binding.bottomBar.setEnabled(true);
    }

}
