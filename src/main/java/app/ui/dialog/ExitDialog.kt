/*
 * Dialog that runs full screen and hands the back key to a BackListener instead of dismissing
 * itself. Its view fields are lateinit and must be assigned before they are read.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import app.images.ImageDownloader

class ExitDialog(context: Context) : AlertDialog(context) {
    val tracker:ImageDownloader=ImageDownloader();
    lateinit var backListener: BackListener

    lateinit var letsStart: LinearLayout;
    lateinit var title: TextView;
    lateinit var text: TextView;
    lateinit var notNow: TextView;
    lateinit var image: ImageView;
    lateinit var yes: TextView;
    lateinit var rightImage: ImageView;
    fun getFunTimeImage():ImageView {
        return rightImage
    }

    interface BackListener {
        fun onDismiss();
    }

    /**
     * There is no super call, so back does not close the dialog. backListener must be set first,
     * or this throws.
     */
    override fun onBackPressed() {
        backListener.onDismiss();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window:Window=window!!
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
