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
                    // showing the dialog again.
                    MainActivity.InternetCheckTask(translationFragment.requireContext()) {
                        // Only a failed connection check shows the dialog again.
                        if (!it && translationFragment.isAdded) translationFragment.showNoConnectionDialog()
                    }
                }
            }
            R.id.cancel_btn -> {
                noConnectionDialog.dismiss()

                if (translationFragment.isAdded) UiUtils.finishActivity(translationFragment.requireActivity())
            }
        }
    }
}
