package app.camera.capture;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/** Click listener that makes the camera capture fragment go back. */
public final class BackPressClickListener implements View.OnClickListener {
    /** The fragment. */
    public final CameraCaptureFragment fragment;

    /**
     * Instantiates a new back press click listener.
     *
     * @param fragment the fragment
     */
    public BackPressClickListener(CameraCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CameraCaptureFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        // Forwards to the fragment.
        fragment.goBack();
    }

}
