/*
 * Shows a full-width message dialog built from a custom layout, with optional OK and cancel
 * buttons and a percentage progress bar. showDialog must run first, because it shows the dialog,
 * inflates the layout and binds every view field. showMessage, setCancelText, setProgress and
 * setProgressVisible then change those views in place. okClick and cancelClick must be assigned
 * before showDialog whenever the matching button text is non-empty.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garronex.estra.R

class CustomMessageDialog(context: Context) : AlertDialog(context) {
    lateinit var progressText: TextView
    lateinit var textView: TextView
    lateinit var textView2: TextView
    lateinit var okBtn: Button
    lateinit var cancelBtn: Button
    lateinit var okClick: View.OnClickListener
    lateinit var cancelClick: View.OnClickListener
    lateinit var progressLayout: RelativeLayout
    lateinit var progressBar: ProgressBar

    /**
     * An empty text hides the cancel button. Any other text only relabels it and does not make a
     * hidden button visible again.
     */
    fun setCancelText(cancelText: String) {
        if (cancelText.isEmpty()) {
            cancelBtn.visibility = View.GONE
        } else {
            cancelBtn.text = cancelText
        }
    }

    /**
     * Chooses which of the two text views carries the message and hides the other, in the same way
     * as showDialog.
     */
    fun showMessage(message: String, useSecondLine: Boolean) {
        if (useSecondLine) {
            textView2.text = message
            textView.visibility = View.GONE
            textView2.visibility = View.VISIBLE
        } else {
            textView.text = message
            textView2.visibility = View.GONE
            textView.visibility = View.VISIBLE
        }
    }

    fun showDialog(message: String, useSecondLine: Boolean, okText: String, cancelText: String, showProgress: Boolean, progress: Int) {
        // The dialog is shown before setContentView so that it has been created first and the
        // custom layout replaces its default content. The lookups below need that layout.
        show()
        setContentView(R.layout.dialog_custom)
        // Back presses and outside taps dismiss the dialog only when the progress bar is shown.
        setCancelable(showProgress)
        progressLayout = findViewById(R.id.progress_layout)
        progressBar = findViewById(R.id.progressBar)
        progressText = findViewById<TextView>(R.id.progress_text)
        textView = findViewById<TextView>(R.id.dialog_text)
        textView2 = findViewById<TextView>(R.id.dialog2_text)
        okBtn = findViewById<Button>(R.id.dialog_ok)
        cancelBtn = findViewById<Button>(R.id.dialog_cancel)
        if (useSecondLine) {
            textView2.text = message
            textView.visibility = View.GONE
            textView2.visibility = View.VISIBLE
        } else {
            textView.text = message
            textView2.visibility = View.GONE
            textView.visibility = View.VISIBLE
        }
        if (okText.isNotEmpty()) {
            okBtn.text = okText
            okBtn.setOnClickListener(okClick)
        } else {
            okBtn.visibility = View.GONE
        }
        if (cancelText.isNotEmpty()) {
            cancelBtn.text = cancelText
            cancelBtn.setOnClickListener(cancelClick)
        } else {
            cancelBtn.visibility = View.GONE
        }
        if (showProgress) {
            progressLayout.visibility = View.VISIBLE
            setProgress(progress)
        }
        // The quit-download message swaps the button colours, putting blue on cancel and grey on
        // OK.
        if (message == context.getString(R.string.download_quit)) {
            cancelBtn.setTextColor(ContextCompat.getColor(context, R.color.blue))
            okBtn.setTextColor(ContextCompat.getColor(context, R.color.text_gray2))
        }
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val window: Window = window!!
        // A transparent background lets the layout's own shape show, and the screen behind is
        // dimmed to 0.7.
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.7f)
        params.copyFrom(window.attributes)
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }

    fun setProgressVisible(visible: Boolean) {
        if (visible) {
            progressLayout.visibility = View.VISIBLE
        } else {
            progressLayout.visibility = View.GONE
        }
    }

    /**
     * A progress of 42 moves the bar to 42 and shows "42 %". The value is passed on as is.
     */
    fun setProgress(progress: Int) {
        progressBar.progress = progress
        progressText.text = progress.toString() + " %"
    }
}
