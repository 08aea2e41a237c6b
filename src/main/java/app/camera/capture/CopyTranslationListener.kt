/*
 * Copies the translated text shown in the translation field to the clipboard and confirms with a
 * toast, or shows the enter_words_copy message when nothing has been translated yet.
 */
package app.camera.capture

import android.content.ClipData
import android.content.ClipboardManager
import android.view.View
import android.widget.Toast
import app.util.UiUtils
import com.garronex.estra.R

class CopyTranslationListener(private val fragment: CameraTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // Unlike the two source copy listeners, this one leaves the fragment's isTranslating flag
        // untouched.
        if (fragment.binding!!.translationFieldInclusiveAd.translatedText.text.isNotEmpty()) {
            val clipboard = fragment.requireContext().getSystemService("clipboard") as ClipboardManager
            val clip = ClipData.newPlainText("word", fragment.binding!!.translationFieldInclusiveAd.translatedText.text.toString())
            clipboard.setPrimaryClip(clip)

            Toast.makeText(fragment.requireContext(), fragment.getString(R.string.copied_to_clipboard), Toast.LENGTH_SHORT).show()
        } else {
            UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.enter_words_copy), false)
        }
    }
}
