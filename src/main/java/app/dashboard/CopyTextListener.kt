/*
 * Copies the translated text shown in the TypingTranslatorFragment's translation field to the
 * clipboard, under the label "word", and then shows a copied message.
 */
package app.dashboard

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import app.util.UiUtils
import com.garronex.estra.R

class CopyTextListener(val historyFragment: TypingTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        // An empty field makes the click do nothing; binding!! throws if the fragment's binding is
        // null when the click arrives.
        if (historyFragment.binding!!.translationFieldNativeAd.translatedText.text.length > 0) {
            val context: Context = historyFragment.requireContext()
            val text = historyFragment.binding!!.translationFieldNativeAd.translatedText.text.toString()
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            val clip = ClipData.newPlainText("word", text)
            clipboard.setPrimaryClip(clip)
            UiUtils.showMessage(historyFragment.requireActivity(), historyFragment.getString(R.string.copied_to_clipboard), false)
        }
    }
}
