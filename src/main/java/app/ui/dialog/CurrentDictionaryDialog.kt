package app.ui.dialog

import android.app.AlertDialog
import android.content.Context

/**
 * Shows the downloaded dictionary and its Delete button, whose horizontal padding it keeps so
 * that a changed background can restore it.
 */
class CurrentDictionaryDialog(context: Context) : AlertDialog(context) {
    /**
     * Both stay 0 until the caller stores the button's padding.
     */
    @JvmField var paddingStart: Int = 0
    @JvmField var paddingEnd: Int = 0
}
