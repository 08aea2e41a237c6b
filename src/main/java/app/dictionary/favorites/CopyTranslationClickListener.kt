/*
 * Copies the text of sourceEditor2 to the system clipboard and shows a confirmation, or shows the
 * enter-words prompt when that editor is empty; only the editor it reads differs from the source
 * copy listener.
 */
package app.dictionary.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View

import com.garronex.estra.R

import app.util.UiUtils

class CopyTranslationClickListener constructor(val owner: TranslateFragment) : View.OnClickListener {

    override fun onClick(view: View?) {
        owner.isReady = true
        val text = owner.binding!!.sourceEditor2.text
        if (text!!.isNotEmpty()) {
            val context: Context = owner.requireContext()
            val sourceText = owner.binding!!.sourceEditor2.text.toString()
            // The literal "clipboard" is the value of Context.CLIPBOARD_SERVICE, so the cast to
            // ClipboardManager holds.
            val clipboard = context.getSystemService("clipboard") as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("word", sourceText))
            UiUtils.showMessage(owner.requireActivity(), owner.getString(R.string.copied_to_clipboard), false)
        } else {
            UiUtils.showMessage(
                owner.requireActivity(), owner.getString(R.string.enter_words_copy), false)
        }
    }
}
