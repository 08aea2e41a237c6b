/*
 * When the purpose dialog finishes, resets App's session counters and flags, schedules the
 * dialog's dismissal task 100 ms later on a Handler for the current thread, and closes the
 * activity's task.
 */
package app.ui

import android.os.Handler
import app.ui.dialog.PurposeDialog
import com.garronex.estra.App
import com.garronex.estra.MainActivity

class ExitAdDismissListener(private val activity: MainActivity, private val dialog: PurposeDialog) : PurposeDialog.Callback {

    override fun onFinished() {

        // reset the session state before closing the app
        App.returnCount = 0
        App.skipNextForeground = true
        App.pendingSession = true
        val handler = Handler()
        handler.postDelayed(DismissDialogTask(dialog), 100)
        App.sessionCount = 0

        activity.finishAndRemoveTask()
    }
}
