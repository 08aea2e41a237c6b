/*
 * Shows a modal list of five language buttons whose labels come from the caller, all sharing one
 * click listener, plus a close button that dismisses. show() is called before setContentView so
 * the dialog is created first. The window is then made full width with a transparent background
 * and a strong dim.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import com.garronex.estra.R

class SelectDictionaryDialog(context: Context) : AlertDialog(context) {

    /**
     * Callers tell the buttons apart by the View passed to onClick, for example by comparing its
     * id with R.id.spanishBtn. Clicking a language doesn't dismiss the dialog, so onClick has to
     * close it if needed.
     */
    fun showDictionaryChoices(
        spanishText: String,
        japaneseText: String,
        koreanText: String,
        frenchText: String,
        germanText: String,
        onClick: View.OnClickListener
    ) {
        show()
        setContentView(R.layout.dialog_select_dictionary)
        // Touching outside won't close it, so only the close button or the caller ends it.
        setCancelable(false)

        val spanishBtn = findViewById<Button>(R.id.spanishBtn)
        val japaneseBtn = findViewById<Button>(R.id.japaneseBtn)
        val koreanBtn = findViewById<Button>(R.id.koreanBtn)
        val frenchBtn = findViewById<Button>(R.id.frenchBtn)
        val germanBtn = findViewById<Button>(R.id.germanBtn)
        val closeBtn = findViewById<Button>(R.id.close_btn)

        closeBtn.setOnClickListener { dismiss() }

        spanishBtn.text = spanishText
        spanishBtn.setOnClickListener(onClick)
        japaneseBtn.text = japaneseText
        japaneseBtn.setOnClickListener(onClick)
        koreanBtn.text = koreanText
        koreanBtn.setOnClickListener(onClick)
        frenchBtn.text = frenchText
        frenchBtn.setOnClickListener(onClick)
        germanBtn.text = germanText
        germanBtn.setOnClickListener(onClick)

        val layoutParams = WindowManager.LayoutParams()
        val window: Window = this.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.7f)
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        // The height wraps the buttons, so the dialog spans the width but keeps its content
        // height.
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT

        window.attributes = layoutParams
    }
}
