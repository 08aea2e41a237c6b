package app.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.Spinner
import app.speech.ui.IndexCallback
import app.speech.ui.IndexSelectionListener
import app.ui.BaseFragment
import app.ui.FragmentNavigator
import java.util.Locale

/**
 * The app's one UI helper. Screen actions are forwarded to the hosting activity, which implements
 * FragmentNavigator (MainActivity).
 */
object UiUtils {
    /**
     * Every helper needs an activity that implements FragmentNavigator; any other activity throws
     * ClassCastException here.
     */
    private fun navigator(activity: Activity) = activity as FragmentNavigator

    /** Opens the fragment under the tag; the extra data reach it as "data", "data1", ... */
    @JvmStatic
    fun openFragment(activity: Activity, clazz: Class<out BaseFragment>, tag: String, vararg data: Any?) {
        navigator(activity).navigateTo(clazz, tag, *data)
    }

    /** Pops back to the tag's entry and, unless forSelection is set, opens a fresh one. */
    @JvmStatic
    fun showFragment(activity: Activity, clazz: Class<out BaseFragment>, tag: String, forSelection: Boolean) {
        navigator(activity).replaceFragment(clazz, tag, forSelection)
    }

    @JvmStatic
    fun showMessage(activity: Activity, message: String, long: Boolean) {
        navigator(activity).showMessage(message, long)
    }

    /** Offers the rate prompt of the given reminder id (1 = after a copy or share). */
    @JvmStatic
    fun setLoading(activity: Activity, load: Boolean, reminderId: Int) {
        navigator(activity).setLoading(load, reminderId)
    }

    /** Goes back one screen, as the Back key does. */
    @JvmStatic
    fun finishActivity(activity: Activity) {
        navigator(activity).back()
    }

    @JvmStatic
    fun hideKeyboard(activity: Activity) {
        navigator(activity).hideKeyboard()
    }

    /** Shares "Language: text" for both sides through the share chooser. */
    @JvmStatic
    fun shareTranslation(activity: Activity, sourceLang: String?, sourceText: String?, destLang: String?, destText: String?) {
        // Null parts are passed on as empty strings.
        navigator(activity).saveTranslation(sourceLang.orEmpty(), sourceText.orEmpty(), destLang.orEmpty(), destText.orEmpty())
    }

    /** The string resource in the given locale, whatever the UI language. */
    @JvmStatic
    fun getLocalizedString(locale: Locale, resId: Int, context: Context): String {
        // A copy is changed, so the given context keeps its own locale. Each call builds a new
        // context for one lookup.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        return context.createConfigurationContext(configuration).resources.getString(resId)
    }

    @JvmStatic
    fun setSpinnerListener(spinner: Spinner, callback: IndexCallback) {
        // Replaces any listener already on the spinner.
        spinner.onItemSelectedListener = IndexSelectionListener(callback)
    }

    /** Calls the action with the new text after each change. */
    @JvmStatic
    fun afterTextChanged(editText: EditText, action: (String) -> Unit) {
        // The watcher is never removed. Calling this twice on one field runs both actions on each
        // change.
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                // A null Editable is reported as "".
                action(s?.toString() ?: "")
            }
        })
    }
}
