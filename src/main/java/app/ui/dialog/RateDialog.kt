/*
 * Shows a full-screen rating prompt that either asks whether the user likes the app or opens
 * straight on a feedback form, then records the answer in preferences. show() inflates the layout,
 * binds every view and picks the starting page from rateType. On the like path, switchLayout
 * slides to the feedback page and setupFeedbackPage wires it. Sending appends the chosen text to a
 * list under a per-version node in Firebase Realtime Database; when that finishes, the choice is
 * saved and the dialog closes. show() must run before any listener or back press, since those use
 * the lateinit views and toast it assigns.
 */
package app.ui.dialog

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.MutableData
import com.google.firebase.database.Transaction
import com.garronex.estra.App
import com.garronex.estra.R

/**
 * rateType picks which preference flag saveRateChoice sets, and the values 4 and -1 open the
 * dialog on the feedback page. closeOnDismiss makes every close call listener instead of
 * dismiss().
 */
class RateDialog(context: Context, private val rateType: Int, private val closeOnDismiss: Boolean) : AlertDialog(context) {


    /**
     * Must be assigned before any close when closeOnDismiss is true, because dismissIfShowing
     * reads it and an unassigned lateinit property throws.
     */
    lateinit var listener: DismissRequestedListener

    lateinit var likeLayout: ConstraintLayout

    lateinit var likeText: TextView
    lateinit var dontLikeText: TextView
    lateinit var close1: ImageView

    private lateinit var smile: ImageView

    lateinit var rateLayout: LinearLayout
    lateinit var yesLayout: LinearLayout
    lateinit var giveFeedbackText: TextView
    lateinit var closeRateButton: ImageView

    lateinit var progressLayout: RelativeLayout
    lateinit var feedbackLayout: LinearLayout

    lateinit var radioGroup: RadioGroup
    private lateinit var languagesRadioButton: RadioButton
    private lateinit var writeRadioButton: RadioButton

    lateinit var otherLayout: LinearLayout

    lateinit var languageLayout: LinearLayout
    lateinit var languageText: EditText

    lateinit var otherText: EditText

    private lateinit var sendFeedback: LinearLayout
    private lateinit var closeBtn: ImageView


    private var lastTimestamp = 0L
    /**
     * The first back press on the feedback page sets this and shows a hint, so the next press on
     * that page closes the dialog.
     */
    private var backPressedOnce = false

    /**
     * Created in show() and replaced by each showToast call. It is cancelled before each
     * replacement so only one message is on screen.
     */
    private lateinit var toast: Toast

    // The same views again, and the members that the listener classes of this dialog use.
    lateinit var editFeedback: EditText
    lateinit var editLanguages: EditText
    lateinit var writeFeedback: LinearLayout
    lateinit var writeLanguagesLayout: LinearLayout
    @JvmField var lastEmptyWarningTime = 0L

    /**
     * Sent feedback counts as this trigger's answer, so it sets the same preference flag as the
     * like and dislike choices.
     */
    fun onFeedbackSent() = saveRateChoice()

    /**
     * Slides the incoming page in and the outgoing one out together. The outgoing page is set to
     * GONE only when its animation ends, through AnimationHideListener, so it stays visible while
     * it slides away.
     */
    fun switchLayout(hidingLayout: ViewGroup, visibleLayout: LinearLayout) {
        val slideLeft = AnimationUtils.loadAnimation(context, R.anim.slide_left)
        val slideRight = AnimationUtils.loadAnimation(context, R.anim.slide_right)
        slideRight.setAnimationListener(AnimationHideListener(hidingLayout))

        visibleLayout.visibility = View.VISIBLE
        visibleLayout.startAnimation(slideLeft)

        hidingLayout.startAnimation(slideRight)
    }


    /**
     * The isShowing guard keeps a second close, such as a back press after the transaction
     * callback, from acting again. The toast is cancelled first so hints such as the back-press
     * message don't outlive the dialog.
     */
    fun dismissIfShowing() {
        if (isShowing) {
            toast.cancel()

            if (closeOnDismiss) {
                listener.onDismissRequested()
            } else {
                dismiss()
            }
        }
    }

    /**
     * Maps rateType to one flag: 1 copy, 2 resume, 3 dictionary, 4 exit, 5 phrase favorite. Any
     * other value, including -1, sets the general appRated flag. For example, rateType 4 sets
     * appRatedOnExit.
     */
    fun saveRateChoice() {
        when (rateType) {
            1 -> App.getPreferences().appRatedOnCopy = true
            2 -> App.getPreferences().appRatedOnResume = true
            3 -> App.getPreferences().appRatedOnDictionary = true
            4 -> App.getPreferences().appRatedOnExit = true
            5 -> App.getPreferences().appRatedOnPhraseFavorite = true
            else -> App.getPreferences().appRated = true
        }
    }

    /**
     * Wires the feedback form. It runs each time the page is reached, either from show() or from
     * the like click.
     */
    fun setupFeedbackPage() {
        likeLayout.visibility = View.GONE

        // One push() key is made here, so every send from this page targets the same child under
        // feedback/<version>. For example, version " 1.2.3 " is trimmed and becomes the key 1,2,3.
        // The value is null when the application object isn't App or has no reference.
        val databaseReference = (context.applicationContext as? App)?.databaseReference?.let { reference ->
            val version = context.getString(R.string.app_version_name)
            // Database keys may not contain '.', '#', '$', '[' or ']'
            val sanitizedVersion = version.trim()
                .replace(".", ",")
                .replace("#", "*")
                .replace("$", "*")
                .replace("[", "(")
                .replace("]", ")")
            reference.child("feedback").child(sanitizedVersion).push()
        }

        closeBtn.setOnClickListener { dismissIfShowing() }

        // Any selection enables the send button and gives it the primary-colored border. show()
        // leaves the button disabled until then.
        radioGroup.setOnCheckedChangeListener { _, _ ->
            sendFeedback.apply {
                background = this@RateDialog.context.resources.getDrawable(R.drawable.border_button_primary_color, null)
                isEnabled = true
            }
        }

        // Only the free-text option shows its text field, and unchecking it hides the field again.
        writeRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                otherLayout.visibility = View.VISIBLE
            } else {
                otherLayout.visibility = View.GONE
            }
        }

        // The language option shows its own input the same way, so at most one of the two input
        // areas is visible at a time.
        languagesRadioButton.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                languageLayout.visibility = View.VISIBLE
            } else {
                languageLayout.visibility = View.GONE
            }
        }

        sendFeedback.setOnClickListener {
            // -1 matches RadioGroup's value for no selection, so feedbackId stays -1 until an
            // option is picked.
            var feedbackId = -1
            var feedbackText = ""

            when {
                radioGroup.checkedRadioButtonId != -1 -> {
                    feedbackId = radioGroup.checkedRadioButtonId
                }
            }

            when (feedbackId) {
                R.id.feedback1 -> {
                    feedbackText = context.getString(R.string.feedback1)
                }

                R.id.feedback2 -> {
                    feedbackText = context.getString(R.string.feedback2)
                }

                R.id.feedback3 -> {
                    feedbackText = context.getString(R.string.feedback3)
                }

                R.id.feedback4 -> {
                    feedbackText = context.getString(R.string.feedback4)
                }

                R.id.feedback5 -> {
                    // Typed text is trimmed and appended in parentheses after the fixed string.
                    // For example, input "  abc " gives the feedback5 text, a blank line, then
                    // "(abc)"; empty input sends the fixed string alone.
                    val language = languageText.text.toString().trim()
                    val languageFeedback = context.getString(R.string.feedback5)

                    feedbackText = if (language.isEmpty()) languageFeedback
                    else "$languageFeedback\n\n($language)"
                }

                R.id.feedback6 -> {
                    val other = otherText.text.toString().trim()
                    val otherFeedback = context.getString(R.string.feedback6)

                    feedbackText = if (other.isEmpty()) otherFeedback
                    else "$otherFeedback\n\n($other)"
                }
            }

            // Reached when nothing is selected or the id matches none of the six options. The user
            // then gets the empty-feedback hint instead of a send.
            if (feedbackText.isEmpty() || feedbackId == -1) {
                showToast(context.getString(R.string.empty_feedback))
            } else {
                val feedback = feedbackText
                progressLayout.visibility = View.VISIBLE

                // A transaction makes concurrent sends to the same node append rather than
                // overwrite. Firebase may rerun doTransaction with fresher data, so the list is
                // rebuilt from currentData on every run.
                databaseReference?.let { feedbackReference ->
                    feedbackReference
                        .runTransaction(object : Transaction.Handler {
                            override fun doTransaction(currentData: MutableData): Transaction.Result {
                                // A node with no data reads as null and starts an empty list.
                                val list = currentData.getValue(object: GenericTypeIndicator<MutableList<String>>() {}) ?: mutableListOf()

                                list.add(feedback)

                                currentData.value = list
                                return Transaction.success(currentData)
                            }

                            // The dialog closes whether or not the write committed or failed;
                            // sent feedback counts as this trigger's answer.
                            override fun onComplete(
                                error: DatabaseError?,
                                committed: Boolean,
                                currentData: DataSnapshot?
                            ) {
                                progressLayout.visibility = View.GONE
                                saveRateChoice()
                                dismissIfShowing()
                            }
                        })
                }
            }
        }
    }

    /**
     * Cancelling first replaces any visible toast at once instead of queuing messages behind it.
     */
    fun showToast(message: String) {
        toast.cancel()
        toast = Toast.makeText(context, message, Toast.LENGTH_SHORT)
        toast.show()
    }

    /**
     * super is never called, so back alone never closes the dialog. On the like page the smile
     * shakes, on the feedback page the first press warns and the second closes, and other pages
     * ignore back.
     */
    override fun onBackPressed() {
        when {
            likeLayout.visibility == View.VISIBLE -> {
                val shake = AnimationUtils.loadAnimation(context, R.anim.shake)
                smile.startAnimation(shake)
            }

            feedbackLayout.visibility == View.VISIBLE -> {
                if (backPressedOnce) {
                    dismissIfShowing()
                } else {
                    backPressedOnce = true
                    val message = context.getString(R.string.back_press_dialog)
                    showToast(message)
                }
            }
        }
    }

    /**
     * super.show() triggers onCreate the first time, so the fullscreen flag is set before show()
     * adds the content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)
    }

    /**
     * Content is set after super.show() so the dialog's creation happens first. Each call
     * re-inflates the layout and rebinds every view and listener.
     */
    override fun show() {
        super.show()
        setContentView(R.layout.dialog_rate)

        // Touching outside or the default cancel path won't close the dialog; back presses go to
        // onBackPressed.
        setCancelable(false)

        // A blank Toast gives cancel() something to act on before any message has been shown.
        toast = Toast(context)

        likeLayout = findViewById(R.id.base_layout)

        likeText = findViewById(R.id.like)
        dontLikeText = findViewById(R.id.dont_like)
        close1 = findViewById(R.id.close)

        rateLayout = findViewById(R.id.like_layout)
        yesLayout = findViewById(R.id.yes)
        giveFeedbackText = findViewById(R.id.give_feedback_text)
        closeRateButton = findViewById(R.id.close1)

        smile = findViewById(R.id.smile_image)

        progressLayout = findViewById(R.id.progress_layout)
        feedbackLayout = findViewById(R.id.feedback_layout)

        radioGroup = findViewById(R.id.radio_group)
        languagesRadioButton = findViewById(R.id.feedback5)
        writeRadioButton = findViewById(R.id.feedback6)

        otherLayout = findViewById(R.id.other_layout)
        languageLayout = findViewById(R.id.language_layout)

        languageText = findViewById(R.id.language_text)
        otherText = findViewById(R.id.other_text)
        editFeedback = otherText
        editLanguages = languageText
        writeFeedback = otherLayout
        writeLanguagesLayout = languageLayout

        sendFeedback = findViewById(R.id.send_feedback)
        // Stays disabled until radioGroup reports a selection.
        sendFeedback.isEnabled = false

        closeBtn = findViewById(R.id.close2)

        val spanishText = findViewById<TextView>(R.id.spanish_text)
        // The first locale's language picks which language name fills spanish_text. For example,
        // "ko" shows the Korean name, while any language other than the four listed, Spanish
        // included, shows the Spanish name.
        when (context.resources.configuration.locales[0].language) {
            "ja" -> {
                spanishText.text = context.getString(R.string.japanese)
            }

            "ko" -> {
                spanishText.text = context.getString(R.string.korean)
            }

            "fr" -> {
                spanishText.text = context.getString(R.string.french)
            }

            "de" -> {
                spanishText.text = context.getString(R.string.german)
            }

            else -> {
                spanishText.text = context.getString(R.string.spanish)
            }
        }

        val layoutParams = WindowManager.LayoutParams()
        val window = this.window!!
        window.setBackgroundDrawableResource(android.R.color.transparent)
        window.setDimAmount(0.5f)
        // Clearing these flags lets the window take focus, so the text fields can get the soft
        // keyboard.
        window.clearFlags(
            WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM or
                    WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE)
        // Copying the current attributes first keeps the other window settings; only width and
        // height change, to fill the screen.
        layoutParams.copyFrom(window.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = layoutParams

        when {
            // The exit trigger (4) and -1 skip the like question and open the form directly.
            rateType == 4 || rateType == -1 -> {
                likeLayout.visibility = View.GONE
                rateLayout.visibility = View.GONE
                feedbackLayout.visibility = View.VISIBLE
                setupFeedbackPage()
            }

            else -> {
                likeLayout.visibility = View.VISIBLE
                rateLayout.visibility = View.GONE
                feedbackLayout.visibility = View.GONE

                // The choice is recorded before moving on, so the flag is set even if no feedback
                // is ever sent.
                likeText.setOnClickListener {
                    saveRateChoice()
                    switchLayout(likeLayout, feedbackLayout)
                    setupFeedbackPage()
                }
                dontLikeText.setOnClickListener {
                    saveRateChoice()
                    // Dismissing cancels the current toast, so the thank-you is shown after it.
                    dismissIfShowing()
                    toast.cancel()
                    toast = Toast.makeText(context, context.getString(R.string.thank_you_feedback), Toast.LENGTH_SHORT)
                    toast.show()
                }
                // This close button records nothing, so the trigger's flag stays unset.
                close1.setOnClickListener { dismissIfShowing() }
            }
        }
    }

    /**
     * Hides a page only after its slide-out finishes; the start and repeat events need no action.
     */
    private class AnimationHideListener(private val hidingLayout: ViewGroup) : Animation.AnimationListener {

        override fun onAnimationStart(animation: Animation?) {}

        override fun onAnimationEnd(animation: Animation?) {
            hidingLayout.visibility = View.GONE
        }

        override fun onAnimationRepeat(animation: Animation?) {}
    }

    /**
     * Lets the owner close the dialog itself in place of dismiss() when closeOnDismiss is true. As
     * a fun interface it can be given as a lambda.
     */
    fun interface DismissRequestedListener {
        fun onDismissRequested()
    }
}
