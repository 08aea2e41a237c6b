/*
 * Starts saving the cropped image when the bound view is tapped. It shows MainActivity's shared
 * loading dialog, creating it on first use. It then asks the crop view to crop the image and write
 * the result as a JPEG file named cropped_image in the app's files directory. Both crop calls are
 * asynchronous, so onClick returns while the dialog is still showing.
 */
package app.ui.crop;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.databinding.CropBinding;
import com.theartofdev.edmodo.cropper.CropImageView;
import com.garronex.estra.MainActivity;
import com.garronex.estra.R;

import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class SaveCropClickListener implements View.OnClickListener {

    public final CropImageFragment fragment;

    public SaveCropClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropImageFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        Context requireContext = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext()");
        Intrinsics.checkNotNullParameter(requireContext, "context");
        // The loading dialog is shared and created only once
        if (MainActivity.sharedProgressDialog == null) {
            MainActivity.sharedProgressDialog = new ProgressDialog(requireContext);
            ProgressDialog progressDialog = MainActivity.sharedProgressDialog;
            // The dialog is not cancelable, so the back key cannot close it while the crop is
            // being saved.
            progressDialog.setCancelable(false);
            ProgressDialog progressDialog2 = MainActivity.sharedProgressDialog;
            if (progressDialog2 != null) {
                // The message comes from the context given on first creation; later clicks reuse
                // the same dialog and its message.
                progressDialog2.setMessage(requireContext.getString(R.string.loading));
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
                throw null;
            }
        }
        ProgressDialog progressDialog3 = MainActivity.sharedProgressDialog;
        if (progressDialog3 != null) {
            progressDialog3.show();
            // The path is fixed, so every save targets the same cropped_image file.
            File file = new File(fragment.requireContext().getFilesDir(), "cropped_image");
            CropBinding cropBinding = fragment.binding;
            Intrinsics.checkNotNull(cropBinding);
            cropBinding.cropView.getCroppedImageAsync();
            CropBinding cropBinding2 = fragment.binding;
            Intrinsics.checkNotNull(cropBinding2);
            // The JPEG quality is 90 on the 0 to 100 scale; the two zero sizes with
            // RequestSizeOptions.NONE ask for the cropped bitmap not to be resized.
            cropBinding2.cropView.saveCroppedImageAsync(Uri.fromFile(file), Bitmap.CompressFormat.JPEG, 90, 0, 0, CropImageView.RequestSizeOptions.NONE);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("progressDialog");
        throw null;
    }
}
