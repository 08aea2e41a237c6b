/*
 * Presents a modal dialog in which the user picks one of six language codes (en, es, ja, ko, fr,
 * de) and confirms with OK or backs out. showIntro inflates the layout, binds the views into
 * lateinit fields and routes every button click to onClick on this same object. onClick turns
 * language taps into selectLanguage calls, which record the code in selectedLanguage and restyle
 * the buttons. After dismissal a caller reads selectedLanguage: a two-letter code after OK, or the
 * empty string after cancel or back.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.garronex.estra.R

class TextRecognitionLanguageDialog(context: Context) : AlertDialog(context), View.OnClickListener {
    lateinit var titleText: TextView
    lateinit var subtitleText: TextView
    lateinit var cancelButton: Button
    lateinit var okButton: Button
    lateinit var langButton0: Button
    lateinit var langButton1: Button
    lateinit var langButton2: Button
    lateinit var langButton3: Button
    lateinit var langButton4: Button
    lateinit var langButton5: Button
    /**
     * Empty means no choice. It is cleared by cancel and back but not by showIntro, so a choice
     * made in an earlier showing of the same instance survives and lets OK close the dialog at
     * once.
     */
    @JvmField var selectedLanguage = ""

    fun selectLanguage(index: Int) {
        // OK becomes usable as soon as any language is picked; showIntro disables it when it
        // reveals the options.
        okButton.isEnabled = true

        // Index order matches langButton0 to langButton5. Any index outside 0..5 yields null, and
        // the !! below then throws NullPointerException; onClick only passes 0 to 5.
        val language = when (index) {
            0 -> "en"
            1 -> "es"
            2 -> "ja"
            3 -> "ko"
            4 -> "fr"
            5 -> "de"
            else -> null
        }
        selectedLanguage = language!!
        println("selected language: $selectedLanguage")
        // All six buttons are reset to the unselected look first, so the branch below leaves
        // exactly one highlighted; for example, selecting 2 after 0 turns button 0 back to gray.
        langButton0.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
        langButton1.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
        langButton2.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
        langButton3.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
        langButton4.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
        langButton5.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
        langButton0.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
        langButton1.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
        langButton2.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
        langButton3.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
        langButton4.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
        langButton5.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))

        when(index) {
            0 -> {
                langButton0.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                langButton0.setTextColor(Color.WHITE)
            }
            1 -> {
                langButton1.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                langButton1.setTextColor(Color.WHITE)
            }
            2 -> {
                langButton2.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                langButton2.setTextColor(Color.WHITE)
            }
            3 -> {
                langButton3.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                langButton3.setTextColor(Color.WHITE)
            }
            4 -> {
                langButton4.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                langButton4.setTextColor(Color.WHITE)
            }
            5 -> {
                langButton5.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                langButton5.setTextColor(Color.WHITE)
            }
        }
    }

    /**
     * A true showTitle or an empty introText each reveal the options and disable OK. With neither,
     * the option row keeps the visibility set in the layout and OK keeps its layout text; the
     * first OK press with nothing picked then reveals the options instead of closing.
     */
    fun showIntro(introText: String, showTitle: Boolean) {
        // The dialog is shown before setContentView so that the findViewById calls below resolve
        // against the inflated layout.
        super.show()
        setContentView(R.layout.dialog_text_recognition_language)
        setCancelable(false)

        (findViewById<TextView>(R.id.intro_text)).text = introText
        okButton      = findViewById(R.id.ok_btn)
        // All eight buttons share this dialog as their listener and are told apart in onClick.
        okButton.setOnClickListener(this)
        cancelButton  = findViewById(R.id.cancel_btn)
        cancelButton.setOnClickListener(this)

        langButton0   = findViewById(R.id.btn_0)
        langButton0.setOnClickListener(this)
        langButton1   = findViewById(R.id.btn_1)
        langButton1.setOnClickListener(this)
        langButton2   = findViewById(R.id.btn_2)
        langButton2.setOnClickListener(this)
        langButton3   = findViewById(R.id.btn_3)
        langButton3.setOnClickListener(this)
        langButton4   = findViewById(R.id.btn_4)
        langButton4.setOnClickListener(this)
        langButton5   = findViewById(R.id.btn_5)
        langButton5.setOnClickListener(this)

        titleText     = findViewById(R.id.title2_text)
        subtitleText  = findViewById(R.id.subtitle_text)

        // Keeps the window's other attributes and changes only its size to WRAP_CONTENT; the
        // transparent background lets the layout's own drawables show, with the screen behind
        // dimmed to 0.7.
        val params = WindowManager.LayoutParams()
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.7f)
        params.copyFrom(window.attributes)
        params.width            = WindowManager.LayoutParams.WRAP_CONTENT
        params.height           = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params

        // Title and subtitle are replaced only here; without showTitle they keep the text from the
        // layout.
        if (showTitle) {
            titleText.text          = context.getString(R.string.output_language)
            subtitleText.text       = context.getString(R.string.select_output_language)
            (findViewById<LinearLayout>(R.id.buttons_layout)).visibility = View.VISIBLE
            okButton.text           = context.getString(R.string.ok)
            okButton.isEnabled      = false
        }

        if (introText.isEmpty()) {
            // show language options
            (findViewById<LinearLayout>(R.id.buttons_layout)).visibility = View.VISIBLE
            okButton.text           = context.getString(R.string.ok)
            okButton.isEnabled      = false
        }
    }

    override fun onClick(v: View?) {
        // Views do not override equals, so each branch matches the clicked view to a bound field
        // by identity; a view that matches none of them is ignored.
        when(v) {
            // With no language chosen, OK reveals the options and disables itself until
            // selectLanguage enables it again; once a code is set, OK closes the dialog and leaves
            // that code in selectedLanguage.
            okButton -> {
                // show language options
                if (selectedLanguage.isEmpty()) {
                    (findViewById<LinearLayout>(R.id.buttons_layout)).visibility = View.VISIBLE
                    okButton.text           = context.getString(R.string.ok)
                    okButton.isEnabled      = false
                } else {
                    dismiss()
                }
            }
            cancelButton -> {
                // Clearing before dismiss tells the caller that nothing was chosen, even if a
                // language had been tapped.
                selectedLanguage = ""
                dismiss()
            }
            langButton0 -> {
                selectLanguage(0)
            }
            langButton1 -> {
                selectLanguage(1)
            }
            langButton2 -> {
                selectLanguage(2)
            }
            langButton3 -> {
                selectLanguage(3)
            }
            langButton4 -> {
                selectLanguage(4)
            }
            langButton5 -> {
                selectLanguage(5)
            }
        }
    }

    /**
     * Overriding skips the cancelable check in Dialog.onBackPressed, so back still closes the
     * dialog despite setCancelable(false); it clears the selection the same way cancel does.
     */
    override fun onBackPressed() {
        selectedLanguage = ""
        dismiss()
    }
}
