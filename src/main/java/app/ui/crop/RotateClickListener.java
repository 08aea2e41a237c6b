/*
 * Rotates the image in the crop view by 90 degrees on each tap, so four taps bring it back to its
 * starting orientation.
 */
package app.ui.crop;

import android.view.View;

import app.databinding.CropBinding;

import kotlin.jvm.internal.Intrinsics;

public final class RotateClickListener implements View.OnClickListener {

    public final CropImageFragment fragment;

    public RotateClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropImageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CropBinding cropBinding = fragment.binding;
        // A null binding makes checkNotNull throw before the rotation is attempted.
        Intrinsics.checkNotNull(cropBinding);
        cropBinding.cropView.rotateImage(90);
    }
}
