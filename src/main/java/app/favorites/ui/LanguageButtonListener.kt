/*
 * Maps the button clicked in the dictionary-selection dialog to a language code for
 * fragment.checkDictionary, then dismisses the dialog. Any id other than the four listed falls
 * back to "ES", and a null view throws on !!.
 */
package app.favorites.ui

import android.view.View
import com.garronex.estra.R
import app.ui.dialog.SelectDictionaryDialog

class LanguageButtonListener(
    val fragment: FunTimeFragment,
    val dialog: SelectDictionaryDialog
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (view!!.id) {
            R.id.frenchBtn -> fragment.checkDictionary("FR")
            R.id.japaneseBtn -> fragment.checkDictionary("JA")
            R.id.koreanBtn -> fragment.checkDictionary("KO")
            R.id.germanBtn -> fragment.checkDictionary("DE")
            else -> fragment.checkDictionary("ES")
        }
        dialog.dismiss()
    }
}
