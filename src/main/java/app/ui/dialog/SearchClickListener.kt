/*
 * Click handler that hides the soft keyboard if a view in the TranslateDialog has focus, then
 * translates the input field's current text.
 */
package app.ui.dialog

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class SearchClickListener(private val searchBar: TranslateDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        val view: View? = searchBar.currentFocus
        if (view != null) {
            val imm = searchBar.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }
        searchBar.translate(searchBar.inputEditText.text.toString())
    }
}
