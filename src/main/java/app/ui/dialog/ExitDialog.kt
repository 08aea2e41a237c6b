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
    /**
     * Must be set before the first back press, or onBackPressed throws on an uninitialized
     * lateinit.
     */
    lateinit var listener: BackListener

    lateinit var contentLayout: LinearLayout;
    lateinit var titleText: TextView;
    lateinit var messageText: TextView;
    lateinit var subtitleText: TextView;
    lateinit var leftImage: ImageView;
    lateinit var footerText: TextView;
    lateinit var funtimeImage: ImageView;
    // The views under the names the exit dialog (ExitDialogFunction) sets and reads them by.
    var backListener: BackListener by this::listener
    var letsStart: LinearLayout by this::contentLayout
    var title: TextView by this::titleText
    var text: TextView by this::messageText
    var notNow: TextView by this::subtitleText
    var yes: TextView by this::footerText
    var image: ImageView by this::leftImage
    var rightImage: ImageView by this::funtimeImage

    fun getFunTimeImage():ImageView {
        return funtimeImage
    }

    interface BackListener {
        fun onDismiss();
    }

    /**
     * Back does not dismiss the dialog by itself; the listener decides what happens.
     */
    override fun onBackPressed() {
        listener.onDismiss();
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window:Window=window!!
        // Set after super.onCreate so the window exists; it hides the status bar while the dialog
        // is up.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
}
