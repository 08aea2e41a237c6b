package app.camera.capture

import android.content.ClipboardManager
import android.view.View

class PasteListener(private val fragment: CameraTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View) {
        try {
            val editor = fragment.binding!!.sourceEditor
            val context = fragment.requireContext()
            // Starts empty, so any failure below clears the editor rather than keeping old text.
            var text = ""
            try {
                val clipboard = context.getSystemService("clipboard") as ClipboardManager
                // The clip can be null and throws into the inner catch; an item without text,
                // such as a link or an intent, is pasted as its text form.
                if (clipboard.primaryClip!!.itemCount > 0) {
                    text = clipboard.primaryClip!!.getItemAt(0).coerceToText(context).toString()
                }
            } catch (e: Exception) {
                // An unreadable clipboard leaves the field empty
            }
            editor.setText(text)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
