package app.ui.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Holds a count and a limit that both start at zero; nothing here enforces count staying within
 * limit.
 */
class CounterDialog(context: Context) : AlertDialog(context) {
    @JvmField var count: Int = 0
    @JvmField var limit: Int = 0
}
