/*
 * When ExitDialog reports a dismissal while the app is marked not visible, resets App's session
 * counters and flags and closes the activity's task.
 */
package app.ui

import app.ui.dialog.ExitDialog
import com.garronex.estra.App
import com.garronex.estra.MainActivity

class ExitSessionListener(private val activity: MainActivity) : ExitDialog.BackListener {

    override fun onDismiss() {

        if (!activity.isAppVisible) {

            // reset the session state before closing the app
            App.returnCount = 0
            App.skipNextForeground = true
            App.pendingSession = true
            App.sessionCount = 0

            activity.finishAndRemoveTask()
        }
    }
}
