/*
 * On a click, copies the fragment's word.wordEs to the clipboard under the label "word" and then
 * shows a copied-to-clipboard message.
 */
package app.ui.dayword

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.UiUtils
import com.garronex.estra.R

class WordCopyClickListener(private val fragment: DayWordFragment) : View.OnClickListener {

    override fun onClick(view: View) {
        copyToClipboard(fragment.word.wordEs)
        UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.copied_to_clipboard), false)
    }

    private fun copyToClipboard(string: String?) {
        // The fragment must be attached, because requireContext throws otherwise.
        val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("word", string)
        clipboard.setPrimaryClip(clip)
    }
}
