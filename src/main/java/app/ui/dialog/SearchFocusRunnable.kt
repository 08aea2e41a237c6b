/*
 * Runnable that focuses the TranslateDialog's input field and asks for the soft keyboard. Any
 * exception is caught and dropped, so a failure passes silently.
 */
package app.ui.dialog

import android.content.Context
import android.view.inputmethod.InputMethodManager

class SearchFocusRunnable(private val searchBar: TranslateDialog) : Runnable {
    override fun run() {
        try {
            searchBar.inputEditText.requestFocus()
            val imm = searchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            // SHOW_IMPLICIT lets the system decline to show the keyboard.
            imm.showSoftInput(searchBar.inputEditText, InputMethodManager.SHOW_IMPLICIT)
        } catch (e: Exception) {
        }
    }
}
