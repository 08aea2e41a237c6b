/*
 * Copies the text of binding.emailInput to the clipboard under the clip label "word" and confirms
 * it, or asks for words when that text is empty.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.UiUtils
import com.garronex.estra.R

/**
 * Copies the translation, as CopySourceClickListener copies the input.
 */
class CopyTranslationClickListener(private val fragment: TypingTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // searchEnabled is set before the check, so it becomes true even when nothing is copied.
        fragment.searchEnabled = true
        val text = fragment.binding.emailInput.text.toString()
        if (text.isNotEmpty()) {
            val clipboard = fragment.requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            clipboard.setPrimaryClip(ClipData.newPlainText("word", text))
            UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.copied_to_clipboard), false)
        } else {
            UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.enter_words_copy), false)
        }
    }
}
