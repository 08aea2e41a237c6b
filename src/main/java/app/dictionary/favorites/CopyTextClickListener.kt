package app.dictionary.favorites

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.garronex.estra.R
import app.util.UiUtils

class CopyTextClickListener(private val fragment: TranslateFragment) : View.OnClickListener {

    /**
     * Copy text to clipboard and show the message that it is copied
     */
    override fun onClick(clickedIcon: View) {
        /* Check if text is not empty, then copy the text of translated text to clipboard */
        if (fragment.binding!!.translationFieldNativeAd.translatedText.text.length > 0) {
            val context = fragment.requireContext()
            val copiedText = fragment.binding!!.translationFieldNativeAd.translatedText.text.toString() /* Get the string to copy from the TextView */

            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // The label "word" is the clip description only; the clip content is the translated
            // text.
            val clip = ClipData.newPlainText("word", copiedText)
            clipboard.setPrimaryClip(clip)

            // The confirmation is shown only after the clip is set.
            UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.copied_to_clipboard), false)
        }
    }
}
