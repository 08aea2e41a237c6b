/*
 * Decides what happens when the user leaves MainActivity. If a rating may be asked, a translation
 * was used, the exit count has reached the activity's limit, and rating or purpose is still
 * outstanding, it either starts loading or shows a PurposeDialog. Otherwise it builds a
 * full-screen ExitDialog with fun time or dorbeno content, or closes the task at once if the
 * activity is already finishing. The variant shown is saved in preferences so that the next call
 * shows the other one.
 */
package app.ui

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.view.WindowManager
import app.ui.dialog.ExitDialog
import app.ui.dialog.PurposeDialog
import com.garronex.estra.App
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import java.io.File
import java.io.FileNotFoundException

class ExitDialogFunction(private val activity: MainActivity) : Function1<Boolean, Unit> {

    override fun invoke(canAskForRating: Boolean) {
        // Example: exitCount 3 with maxPromptCount 3 and not yet rated gives cancel false and the
        // loading path. Rated but purpose not sent gives the PurposeDialog path. Rated with
        // purpose sent skips to the exit dialog.
        if (canAskForRating && App.preferences.isTranslationUsed && App.preferences.exitCount >= activity.maxPromptCount && (!App.preferences.isAppRatedOnExit || !App.preferences.purposeSent)) {
            var cancel = false
            // A RuntimeException while reading the rated flag is treated like an already rated app
            // and leads to the PurposeDialog.
            try {
                if (App.preferences.isAppRatedOnExit) {
                    cancel = true
                }
            } catch (e: RuntimeException) {
                e.printStackTrace()
                cancel = true
            }

            if (!cancel) {
                activity.setLoading(true, 4)
            }
            else {
                activity.apply {
                    // After this reset the count must reach the limit again before this branch can
                    // run.
                    App.preferences.exitCount = 0
                    if (!isFinishing) {
                        val purposeDialog = PurposeDialog(this)
                        purposeDialog.callback = ExitAdDismissListener(this, purposeDialog)
                        purposeDialog.show()
                    }
                }
            }
        } else {

            if (!activity.isFinishing) {

                val sep = File.separator
                val directory = File(activity.filesDir.toString() + sep + "images")
                val image = File(directory, "funtime.jpg")
                // alternate between the dorbeno and fun time content while the image is available
                val funtime = !App.preferences.lastExitDialogFunctionWasDorbeno && image.exists()
                println("is Dorbeno turn: ${!funtime}")
                activity.updateDialog = ExitDialog(activity)
                // ExitSessionListener closes the app on dismissal only while this is false.
                activity.isAppVisible = false
                activity.updateDialog!!.run {
                    backListener = ExitSessionListener(activity)
                    // Receives true when dorbeno content is shown and false for fun time.
                    val listener = StartButtonClickListener(activity, !funtime)
                    // The layout is set after show and before any findViewById, so the lookups
                    // below resolve against dialog_exit.
                    show()
                    setContentView(R.layout.dialog_exit)
                    setCancelable(false)
                    letsStart = findViewById(R.id.lets_start_layout)
                    notNow = findViewById(R.id.not_now_text)
                    yes = findViewById(R.id.yes_text)
                    title = findViewById(R.id.title_text)
                    text = findViewById(R.id.text)
                    this.image = findViewById(R.id.image)
                    rightImage = findViewById(R.id.funtime_image)
                    letsStart.setOnClickListener(listener)
                    notNow.setOnClickListener(listener)
                    yes.setOnClickListener(listener)
                    val imagesFolder = File(context.filesDir.toString() + sep + "images")
                    val dialogImage = File(imagesFolder, "funtime.jpg")
                    if (funtime && dialogImage.exists()) {
                        val source = File(rightImage.context.filesDir.toString() + sep + "images", "funtime.jpg")
                        if (source.exists()) {
                            try {
                                val options = BitmapFactory.Options()
                                // RGB_565 stores two bytes per pixel instead of four and has no
                                // alpha.
                                options.inPreferredConfig = Bitmap.Config.RGB_565
                                options.inJustDecodeBounds = false
                                // A partial or corrupt file decodes to null and is fetched again below.
                                rightImage.setImageBitmap(BitmapFactory.decodeFile(source.absolutePath, options)
                                        ?: throw FileNotFoundException(source.path))
                            } catch (e: FileNotFoundException) {
                                e.printStackTrace()
                                tracker.loadImageInto(rightImage, "funtime.jpg")
                            }
                        } else {
                            tracker.loadImageInto(rightImage, "funtime.jpg")
                        }
                        title.text = context.getString(R.string.fun_time)
                        text.text = context.getString(R.string.fun_time_exit_text)
                        this.image.visibility = View.GONE
                    } else {
                        // Requests the image through tracker when the file is missing, even though
                        // rightImage is hidden below.
                        if (!dialogImage.exists()) {
                            tracker.loadImageInto(rightImage, "funtime.jpg")
                        }
                        title.text = context.getString(R.string.dorbeno)
                        text.text = context.getString(R.string.dorbeno_exit_text)
                        rightImage.visibility = View.GONE
                    }
                    val lp = WindowManager.LayoutParams()
                    // A transparent background, half dimming behind the dialog, and MATCH_PARENT
                    // in both directions make the dialog window cover the screen.
                    window!!.run {
                        setBackgroundDrawableResource(android.R.color.transparent)
                        setDimAmount(0.5f)
                        lp.copyFrom(attributes)
                        lp.width = WindowManager.LayoutParams.MATCH_PARENT
                        lp.height = WindowManager.LayoutParams.MATCH_PARENT
                        attributes = lp
                    }
                    // Stores true after fun time is shown, so the next call computes funtime as
                    // false and shows dorbeno. After dorbeno it stores false.
                    App.preferences.lastExitDialogFunctionWasDorbeno = funtime
                }
            } else {

                // Because the activity is already finishing, no dialog is shown; the session count
                // is reset and the task is closed.
                App.sessionCount = 0
                activity.finishAndRemoveTask()
            }
        }
    }
}
