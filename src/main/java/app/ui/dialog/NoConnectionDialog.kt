/*
 * Shows a non-cancelable no-connection dialog whose reload and quit buttons share one click
 * listener. The dialog is sized to its content over a dimmed, transparent window.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.garronex.estra.R

class NoConnectionDialog(context: Context) : AlertDialog(context) {
    fun showConnectionError(onClick: View.OnClickListener) {
        show()
        setContentView(R.layout.dialog_no_connection)
        setCancelable(false)
        val reload = findViewById<Button>(R.id.ok_btn)
        // Both buttons get the same listener, which receives the clicked view and can tell the two
        // apart by its id.
        reload.setOnClickListener(onClick)
        val quit = findViewById<Button>(R.id.cancel_btn)
        quit.setOnClickListener(onClick)
        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        val window: Window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.7f)
        params.copyFrom(window.attributes)
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
