package app.dashboard

import android.content.Context
import android.view.inputmethod.InputMethodManager

/**
 * Posted once the typing translator is laid out: puts the cursor in the input and offers the
 * keyboard.
 */
class EditorFocusRunnable(private val fragment: TypingTranslatorFragment) : Runnable {
    override fun run() {
        // A run after detachment returns here, before binding or requireContext is used.
        if (!fragment.isAdded) return
        fragment.binding.sourceEditor.requestFocus()
        val imm = fragment.requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT is a request the system may decline. Focus is set first so the keyboard
        // targets sourceEditor.
        imm.showSoftInput(fragment.binding.sourceEditor, InputMethodManager.SHOW_IMPLICIT)
    }
}
