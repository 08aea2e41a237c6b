/*
 * Copies the main source editor's text to the clipboard as plain text labelled "word" and confirms
 * with a short toast; an empty field gets the enter_words_copy message instead.
 */
package app.camera.capture

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import app.util.UiUtils
import com.garronex.estra.R

class CopySourceListener(private val fragment: CameraTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // This flag is set on every click, before the empty check, so it holds even when nothing
        // is copied.
        fragment.isTranslating = true

        if (fragment.binding!!.sourceEditor.text.isNotEmpty()) {
            val clipboard = fragment.requireContext().getSystemService("clipboard") as ClipboardManager
            val clip = ClipData.newPlainText("word", fragment.binding!!.sourceEditor.text.toString())
            clipboard.setPrimaryClip(clip)

            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
        } else {
            UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.enter_words_copy), false)
        }
    }
}
