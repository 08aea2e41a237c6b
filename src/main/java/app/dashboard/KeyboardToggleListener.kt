package app.dashboard

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager

class KeyboardToggleListener(val fragment: TypingTranslatorFragment) : View.OnClickListener {
    override fun onClick(view: View?) {
        // When the user taps the keyboard toggle icon
        val sourceEditor = fragment.binding!!.sourceEditor
        val mContext = fragment.binding!!.keyboardInput.context

        // Focus goes to the source editor first, so the keyboard that appears types into it.
        sourceEditor.requestFocus()

        // Toggle the soft keyboard; 2 parameters: showFlags, hideFlags
        val keyboard = mContext.getSystemService(
                Context.INPUT_METHOD_SERVICE
        ) as InputMethodManager

        // This toggles, so a second tap hides a keyboard that the first tap showed.
        keyboard.toggleSoftInput(
                InputMethodManager.SHOW_IMPLICIT, 0
        )
    }
}
