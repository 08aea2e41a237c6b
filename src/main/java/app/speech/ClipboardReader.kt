/*
 * Reads the first clipboard item as text and returns an empty string when there is no item or any
 * step throws.
 */
package app.speech

import android.content.ClipboardManager
import android.content.Context

object ClipboardReader {
    @JvmStatic
    fun readClipboardText(context: Context): String {
        return try {
            val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
            // A missing clip makes the !! throw, which the catch also turns into an empty string.
            if (clipboard.primaryClip!!.itemCount > 0) {
                clipboard.primaryClip!!.getItemAt(0).text.toString()
            } else {
                ""
            }
        } catch (ignored: Exception) {
            ""
        }
    }
}
