package app.ui.crop;

import android.app.ProgressDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import app.databinding.CropBinding;
import com.garronex.estra.MainActivity;
import com.garronex.estra.R;

import f.p.c.j_2;

import java.io.File;

/**
 * Saves the current crop as a JPEG in app storage while a blocking loading dialog is shown.
 */
public final class SaveCropClickListener implements View.OnClickListener {

    public final CropImageFragment fragment;

    public SaveCropClickListener(CropImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        CropImageFragment fragment = this.fragment;
        int i = CropImageFragment.DEFAULT_CODE;
        j_2.e(fragment, "this$0");
        Context requireContext = fragment.p0();
        j_2.d(requireContext, "requireContext()");
        j_2.e(requireContext, "context");
        // The loading dialog is shared and created only once
        if (MainActivity.sharedProgressDialog == null) {
            MainActivity.sharedProgressDialog = new ProgressDialog(requireContext);
            ProgressDialog progressDialog = MainActivity.sharedProgressDialog;
            // Not cancelable, so the user cannot dismiss it while the image is saved.
            progressDialog.setCancelable(false);
            ProgressDialog progressDialog2 = MainActivity.sharedProgressDialog;
            if (progressDialog2 != null) {
                progressDialog2.setMessage(requireContext.getString(R.string.loading));
            } else {
                j_2.i("progressDialog");
                throw null;
            }
        }
        ProgressDialog progressDialog3 = MainActivity.sharedProgressDialog;
        if (progressDialog3 != null) {
            progressDialog3.show();
            // A fixed file name, so each save overwrites the previous crop.
            File file = new File(fragment.p0().getFilesDir(), "cropped_image");
            CropBinding cropBinding = fragment.binding;
            j_2.b(cropBinding);
            cropBinding.cropView.getCroppedImageAsync();
            CropBinding cropBinding2 = fragment.binding;
            j_2.b(cropBinding2);
            // JPEG at quality 90; the remaining arguments are passed as they stand to the crop
            // view.
            cropBinding2.cropView.g(Uri.fromFile(file), Bitmap.CompressFormat.JPEG, 90, 0, 0, 1);
            return;
        }
        j_2.i("progressDialog");
        throw null;
    }
}
