/*
 * Mirrors the image in the crop view from left to right when the bound view is tapped, working
 * through the fragment's binding.
 */
package app.ui.crop;

import android.view.View;

import app.databinding.CropBinding;

import kotlin.jvm.internal.Intrinsics;

public final class CropActionClickListener implements View.OnClickListener {

    public final CropImageFragment fragment;

    public CropActionClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropImageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        CropBinding cropBinding = fragment.binding;
        // checkNotNull throws if the binding is null, so this listener must only fire while the
        // crop view exists.
        Intrinsics.checkNotNull(cropBinding);
        cropBinding.cropView.flipImageHorizontally();
    }
}
