/*
 * Opens the crop screen for the fragment's captured file, passing the file's URI as a string. run
 * first checks that the fragment still has a host activity that is not finishing, and only then
 * calls requireActivity or reads captureFile. A late run after the fragment has lost its activity
 * therefore does nothing.
 */
package app.camera.capture;

import app.util.UiUtils;
import android.app.Activity;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.ui.crop.CropImageFragment;
import kotlin.jvm.internal.Intrinsics;

/** Runnable that opens the crop screen for the captured file while the activity is alive. */
public final class ShowCropImageRunnable implements Runnable {
    /** The fragment. */
    public final CameraCaptureFragment fragment;

    /**
     * Instantiates a new show crop image runnable.
     *
     * @param fragment the fragment
     */
    public ShowCropImageRunnable(CameraCaptureFragment fragment) {
        this.fragment = fragment;
    }

    @Override
	public final void run() {
        CameraCaptureFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        if (fragment.getActivity() != null) {
            Activity activity = fragment.getActivity();
            // A null activity and a finishing one both skip the crop screen, so requireActivity
            // below cannot throw for a missing host.
            if (((activity != null && !activity.isFinishing() ? 1 : 0)) != 0) {
                FragmentActivity hostActivity = fragment.requireActivity();
                Intrinsics.checkNotNullExpressionValue(hostActivity, "requireActivity()");
                String name = CropImageFragment.class.getName();
                Intrinsics.checkNotNullExpressionValue(name, "CropImageFragment::class.java.name");
                Object[] args = new Object[1];
                File captureFile = fragment.captureFile;
                // captureFile must be set before this runnable runs; otherwise a Kotlin
                // UninitializedPropertyAccessException naming "file" is thrown and no screen
                // opens.
                if (captureFile == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("file");
                    throw null;
                }

                Class<CropImageFragment> fragmentClass = CropImageFragment.class;
                args[0] = Uri.fromFile(captureFile).toString();
                UiUtils.openFragment(hostActivity, fragmentClass, name, args);
            }
        }
    }
}
