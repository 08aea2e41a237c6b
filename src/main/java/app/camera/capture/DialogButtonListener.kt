package app.camera.capture

import android.view.View
import app.ui.dialog.NoConnectionDialog
import app.util.UiUtils
import com.garronex.estra.MainActivity
import com.garronex.estra.R

class DialogButtonListener(private val noConnectionDialog: NoConnectionDialog, private val translationFragment: CameraTranslatorFragment) :
    View.OnClickListener {

    override fun onClick(view: View) {
        // Both buttons dismiss the dialog first; later work is skipped if the fragment has been
        // detached meanwhile.
        when (view.id) {
            R.id.ok_btn -> {
                noConnectionDialog.dismiss()

                if (translationFragment.isAdded) {
                    // The result arrives asynchronously, so isAdded is checked again before
                    // requesting the permission.
                    MainActivity.InternetCheckTask(translationFragment.requireContext()) {
                        // Only a failed connection check leads to the camera permission request.
                        if (!it && translationFragment.isAdded) translationFragment.requestCameraPermission()
                    }
                }
            }
            R.id.cancel_btn -> {
                noConnectionDialog.dismiss()

                if (translationFragment.isAdded) UiUtils.onDialogCancelled(translationFragment.requireActivity())
            }
        }
    }
}
