/*
 * Copies the typing translator's input text to the system clipboard on click and shows a short
 * message: a confirmation when there is text, or a prompt to enter words when the input is empty.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.garronex.estra.R
import app.util.UiUtils

class CopySourceClickListener(private val fragment: TypingTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // searchEnabled is set on every click, before the empty check, so it holds even when
        // nothing is copied.
        fragment.searchEnabled = true
        val hasText = fragment.binding.nameInput.text.isNotEmpty()
        if (hasText) {
            val clipboard = fragment.requireContext()
                .getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val text = fragment.binding.nameInput.text.toString()
            // The clip label is fixed; only the input's current text goes onto the clipboard.
            val clip = ClipData.newPlainText("word", text)
            clipboard.setPrimaryClip(clip)
            UiUtils.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.copied_to_clipboard),
                false
            )
        } else {
            UiUtils.showMessage(
                fragment.requireActivity(),
                fragment.getString(R.string.enter_words_copy),
                false
            )
        }
    }
}
