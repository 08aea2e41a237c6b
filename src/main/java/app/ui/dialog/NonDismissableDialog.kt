/*
 * Alert dialog that ignores the back key, since onBackPressed does nothing and never passes the
 * press to the base class.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import app.images.ImageDownloader

class NonDismissableDialog(context: Context) : AlertDialog(context) {
    val tracker: ImageDownloader = ImageDownloader()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onBackPressed() {}
}
