package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.EditText
import android.widget.RadioGroup
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * The exit survey: what the app is used for. Send writes the answer under purpose/<pushId> and
 * then hands over to the listener; close hands over without sending.
 */
class PurposeDialog(context: Context) : AlertDialog(context) {

    /**
     * Must be set before show(); both buttons end the flow through it.
     */
    lateinit var listener: Callback
    /**
     * Delegates to listener, so both names read and write the same lateinit value and throw the
     * same way when it is unset.
     */
    var callback: Callback by this::listener

    interface Callback {
        fun onFinished()
    }

    /**
     * The views exist only after setContentView, so the buttons are wired here, after the window
     * is shown.
     */
    override fun show() {
        super.show()
        setContentView(R.layout.dialog_purpose)
        // Back and outside touches do nothing, so only the two buttons end the flow.
        setCancelable(false)
        // Lets the free-text field take focus and bring up the keyboard inside the AlertDialog.
        window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)

        // This is null when the application is not App or has no databaseReference, and the submit
        // listener then skips the write. Each show() pushes a fresh child key.
        val purposeReference = (context.applicationContext as? App)?.databaseReference
            ?.child("purpose")?.push()
        findViewById<View>(R.id.ok_btn).setOnClickListener(PurposeSubmitListener(
            findViewById<RadioGroup>(R.id.radio_group), findViewById<EditText>(R.id.other_text),
            this, purposeReference, App.prefs))
        findViewById<View>(R.id.close).setOnClickListener(ListenerNotifyListener(this))
    }
}
