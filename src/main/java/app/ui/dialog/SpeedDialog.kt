/*
 * Shows a modal three-choice picker for text-to-speech speed (slow, medium and fast). It
 * highlights the current choice, saves it to App.preferences and pushes the matching rate to each
 * language engine held by TtsManager. Both entry points, show and showWithSpeech, inflate the same
 * layout, bind the three buttons into the lateinit fields, map the stored speed to a choice
 * through applySpeed and then attach click listeners. They differ only in which listener classes
 * they attach and whether text and locale are passed on. applySpeed must not run before one of
 * them has bound the buttons.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.graphics.Color
import android.view.WindowManager
import android.widget.Button
import androidx.core.content.ContextCompat
import app.speech.TtsManager
import com.garronex.estra.App
import com.garronex.estra.R

class SpeedDialog(context: Context) : AlertDialog(context) {
    /**
     * Assigned only by show or showWithSpeech; reading these earlier, for example by calling
     * applySpeed on a fresh dialog, throws UninitializedPropertyAccessException.
     */
    lateinit var slowButton: Button
    lateinit var mediumButton: Button
    lateinit var fastButton: Button

    // stores the chosen speed and applies speed / 50 as speech rate to every TTS engine
    fun applySpeed(speed: Int) {
        // Only 0 and 1 are matched exactly; any other value, including negatives, falls through to
        // the fast branch. Each branch restyles all three buttons, so exactly one carries the
        // primary border and white text.
        when(speed) {
            0 -> {
                slowButton.background   = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                mediumButton.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
                fastButton.background   = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
                slowButton.setTextColor(Color.WHITE)
                mediumButton.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
                fastButton.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
                // The stored value is always 1, 50 or 100, and it is what the dialog reads back on
                // the next show: 1 lands in the below-25 band, 50 in the middle band and 100 in
                // the above-75 band.
                App.preferences.setTtsSpeed(1)
                // 1 / 50f gives 0.02; the float literal keeps this from being integer division,
                // which would give 0.
                val newRate     = 1 / 50f
                // Safe calls skip any engine that is null, so a language without an engine is
                // simply not updated.
                TtsManager.englishTts?.setSpeechRate(newRate)
                TtsManager.spanishTts?.setSpeechRate(newRate)
                TtsManager.japaneseTts?.setSpeechRate(newRate)
                TtsManager.koreanTts?.setSpeechRate(newRate)
                TtsManager.frenchTts?.setSpeechRate(newRate)
                TtsManager.germanTts?.setSpeechRate(newRate)
            }
            1 -> {
                slowButton.background   = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
                mediumButton.background = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                fastButton.background   = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
                slowButton.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
                mediumButton.setTextColor(Color.WHITE)
                fastButton.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
                App.preferences.setTtsSpeed(50)
                // 50 / 50f is 1.0, the normal speech rate for Android TextToSpeech.
                val newRate     = 50 / 50f
                TtsManager.englishTts?.setSpeechRate(newRate)
                TtsManager.spanishTts?.setSpeechRate(newRate)
                TtsManager.japaneseTts?.setSpeechRate(newRate)
                TtsManager.koreanTts?.setSpeechRate(newRate)
                TtsManager.frenchTts?.setSpeechRate(newRate)
                TtsManager.germanTts?.setSpeechRate(newRate)
            }
            else -> {
                slowButton.background   = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
                mediumButton.background = context.resources.getDrawable(R.drawable.border_white_in_gray_out, null)
                fastButton.background   = context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                slowButton.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
                mediumButton.setTextColor(ContextCompat.getColor(this.context, R.color.text_gray3))
                fastButton.setTextColor(Color.WHITE)
                App.preferences.setTtsSpeed(100)
                // 100 / 50f gives 2.0, twice the normal rate.
                val newRate     = 100 / 50f
                TtsManager.englishTts?.setSpeechRate(newRate)
                TtsManager.spanishTts?.setSpeechRate(newRate)
                TtsManager.japaneseTts?.setSpeechRate(newRate)
                TtsManager.koreanTts?.setSpeechRate(newRate)
                TtsManager.frenchTts?.setSpeechRate(newRate)
                TtsManager.germanTts?.setSpeechRate(newRate)
            }
        }
    }

    fun showWithSpeech(text: String, locale: String) {
        // The dialog is shown before setContentView so the layout replaces the AlertDialog content
        // and findViewById can find the buttons; setCancelable(false) stops back presses and
        // outside taps from closing it.
        super.show()
        setContentView(R.layout.dialog_tts_speed)
        setCancelable(false)
        slowButton        =  findViewById(R.id.slow_text)
        mediumButton      =  findViewById(R.id.medium_text)
        fastButton        =  findViewById(R.id.fast_text)
        val closeButton   =  findViewById<Button>(R.id.tts_close)

        // A stored 0 is taken as not yet set and treated as 50, the medium speed.
        val currentSpeed  = if (App.preferences.getTtsSpeed() == 0) 50 else App.preferences.getTtsSpeed()

        // Below 25 is slow, above 75 is fast, and 25 to 75 inclusive is medium. Because applySpeed
        // saves 1, 50 or 100, opening the dialog also rewrites the stored value: a stored 30
        // becomes 50.
        when {
            currentSpeed < 25 -> applySpeed(0)
            currentSpeed > 75 -> applySpeed(2)
            else              -> applySpeed(1)
        }

        // The close listener gets the speed read before applySpeed ran, not the rewritten value;
        // the three speed listeners get the text and locale passed to this method.
        closeButton.setOnClickListener(SpeechRateToastListener(currentSpeed, this))
        slowButton.setOnClickListener(SpeechSpeakSlowListener(this, text, locale))
        mediumButton.setOnClickListener(SpeechSpeakMediumListener(this, text, locale))
        fastButton.setOnClickListener(SpeechSpeakFastListener(this, text, locale))

        // Starts from the window's current attributes and changes only width and height to
        // WRAP_CONTENT, so the dialog sizes to its layout; the transparent background lets the
        // layout's own drawables show, and the screen behind is dimmed to 0.7.
        val params = WindowManager.LayoutParams()
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.7f)
        params.copyFrom(window.attributes)
        params.width  = WindowManager.LayoutParams.WRAP_CONTENT
        params.height = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes     = params
    }

    /**
     * Same setup as showWithSpeech, but it attaches the option listeners, which receive only this
     * dialog, and SpeechRateToastListener2; a plain show() call from any caller comes through
     * here.
     */
    override fun show() {
        super.show()
        setContentView(R.layout.dialog_tts_speed)
        setCancelable(false)
        slowButton        = findViewById(R.id.slow_text)
        mediumButton      = findViewById(R.id.medium_text)
        fastButton        = findViewById(R.id.fast_text)
        val closeButton   = findViewById<Button>(R.id.tts_close)

        val currentSpeed  = if (App.preferences.getTtsSpeed() == 0) 50 else App.preferences.getTtsSpeed()

        when {
            currentSpeed < 25 -> applySpeed(0)
            currentSpeed > 75 -> applySpeed(2)
            else              -> applySpeed(1)
        }

        closeButton.setOnClickListener(SpeechRateToastListener2(currentSpeed, this))
        slowButton.setOnClickListener(SpeechOptionSlowListener(this))
        mediumButton.setOnClickListener(SpeechOptionMediumListener(this))
        fastButton.setOnClickListener(SpeechOptionFastListener(this))

        val params = WindowManager.LayoutParams()
        val window = window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.7f)
        params.copyFrom(window.attributes)
        params.width      = WindowManager.LayoutParams.WRAP_CONTENT
        params.height     = WindowManager.LayoutParams.WRAP_CONTENT
        window.attributes = params
    }
}
