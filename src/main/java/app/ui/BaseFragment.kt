/*
 * Base class for screens hosted by MainActivity. Subclasses override the open hooks to describe
 * their toolbar, and updateToolbar reads those hooks to set MainActivity's shared toolbar,
 * one-click bar and language-row views. updateToolbar runs from onCreateView right after the
 * subclass's createView, and again from onViewStateRestored. Each fragment that gets a view
 * therefore rewrites the toolbar state left by the previous one. Several defaults test the
 * concrete subclass type rather than waiting for an override. The fragment must be attached to a
 * MainActivity whenever updateToolbar runs.
 */
package app.ui

import android.graphics.PorterDuff
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import app.util.UiUtils
import app.dashboard.DashboardFragment
import app.dashboard.TypingTranslatorFragment
import app.ui.dayword.DayWordFragment
import app.favorites.ui.AcronymWordsFragment
import app.speech.LocaleUtil
import com.garronex.estra.MainActivity
import com.garronex.estra.R
import java.util.Locale

@Suppress("unused")
abstract class BaseFragment : Fragment() {
    /**
     * Read only when hasLanguageSpinners() is true. Any negative index the empty default yields
     * from LocaleUtil.languageToIndex falls back to entry 0.
     */
    open fun getDestLocale(): String {
        return ""
    }

    /**
     * A color resource id, not a color value; updateToolbar resolves it with
     * ContextCompat.getColor.
     */
    open fun getBackgroundColor(): Int {
        return R.color.background_white
    }

    /**
     * A string resource id. Returning 0 makes updateToolbar blank both the title and the subtitle.
     */
    open fun getTitleRes(): Int {
        return R.string.translator
    }

    open fun handleBackPressed(): Boolean {
        return false
    }

    /**
     * True by default only for HelpFragment. A home screen skips the whole toolbar block of
     * updateToolbar, and this value is also passed to setProgressVisible.
     */
    open fun isHomeScreen(): Boolean {
        return this is HelpFragment
    }

    open fun isSearchEnabled(): Boolean {
        return false
    }

    open fun onFirstShow() {
    }

    open fun onLastHide() {
    }

    /**
     * When true, updateToolbar disables all four one-click buttons and tints them
     * R.color.text_gray; when false, it enables them and tints them R.color.blue.
     */
    open fun isOneClickEnabled(): Boolean {
        return false
    }

    open fun onTranslationReset() {
    }

    open fun hasOfflineBar(): Boolean {
        return false
    }

    open fun hasFavoriteIcon(): Boolean {
        return this is DayWordFragment
    }

    /**
     * Only read in this class by updateToolbar, where true hides the search bar and false leaves
     * it as it was.
     */
    var dirtyFlag = false

    open fun hasOneClickBar(): Boolean {
        return false
    }

    /**
     * This and hasExtraSpinner both default to true only for AcronymWordsFragment, so that screen
     * shows the language row with alternateView in place of the three labels.
     */
    open fun hasLanguageSpinners(): Boolean {
        return this is AcronymWordsFragment
    }

    open fun onLocaleChanged(sourceLocale: String, destLocale: String) {
    }

    open fun hasTtsIcon() = this is TypingTranslatorFragment

    open fun hasExtraSpinner() = this is AcronymWordsFragment

    open fun getSourceLocale(): String {
        return ""
    }

    open fun isTitleVisible() = true

    // Entry points for MainActivity and the navigation refresh helpers; each calls the hook above.
    fun isRatingExcluded() = isTitleVisible()
    /**
     * Returns isSearchEnabled(), which is false unless a subclass overrides it.
     */
    fun wasTextCopied() = isSearchEnabled()
    /**
     * Only runs onFirstShow(), which does nothing unless overridden.
     */
    fun hidePopup() = onFirstShow()
    /**
     * Only runs onTranslationReset(), which does nothing unless overridden.
     */
    fun resetOnBackPressed() = onTranslationReset()

    /**
     * The !! throws NullPointerException when the fragment is detached or hosted by another
     * activity. That exception and any failure inside refresh() are caught and printed, so callers
     * never see them.
     */
    fun refreshMainActivity() {
        try {
            (activity as? MainActivity)!!.refresh()
        } catch (e: Exception) {
            e.printStackTrace()
        } catch (e: Throwable) {
            e.printStackTrace()
        }
    }

    fun updateToolbar() {
        // Unlike refreshMainActivity, nothing here catches the NullPointerException that the !!
        // throws if there is no MainActivity.
        val mainActivity = (activity as? MainActivity)!!
        // Home screens leave the toolbar color, titles, icons, one-click bar, search bar and
        // offline bar exactly as the previous fragment set them.
        if (!isHomeScreen()) {
            val backgroundColor = getBackgroundColor()
            val binding = mainActivity.binding.activityMain
            binding.toolbar.toolbarRoot.setBackgroundColor(
                ContextCompat.getColor(
                    mainActivity,
                    backgroundColor
                )
            )

            val titleRes = getTitleRes()
            // A title resource of 0 clears both texts rather than calling getString(0).
            if (titleRes == 0) {
                mainActivity.titleText.text = ""
                mainActivity.subtitleText.text = ""
            } else {
                mainActivity.titleText.text = mainActivity.getString(titleRes)
                // The subtitle repeats the title in English for these UI languages, otherwise in Spanish
                var lang = mainActivity.resources.configuration.locales[0].language
                // Only the language code of the first UI locale is compared. For example, fr_CA
                // matches fr and gets an English subtitle, while pt gets a Spanish one.
                if (lang == "es" || lang == "ja" || lang == "ko" || lang == "fr" || lang == "de") {
                    mainActivity.subtitleText.text = UiUtils.getLocalizedString(
                        Locale("en"),
                        titleRes,
                        mainActivity
                    )
                } else {
                    mainActivity.subtitleText.text = UiUtils.getLocalizedString(
                        Locale("es"),
                        titleRes,
                        mainActivity
                    )
                }
            }

            // Only DashboardFragment hides the back button and shows the drawer icon; every other
            // screen gets the reverse.
            val isDownload = this is DashboardFragment
            mainActivity.back.visibility = if (isDownload) View.GONE else View.VISIBLE

            mainActivity.favoriteIcon.visibility =
                if (this.hasFavoriteIcon()) View.VISIBLE else View.GONE
            mainActivity.ttsIcon.visibility = if (hasTtsIcon()) View.VISIBLE else View.GONE
            mainActivity.drawerIcon.visibility = if (isDownload) View.VISIBLE else View.GONE

            // Bar visibility and button state are decided separately, so the buttons are restyled
            // even when the bar is hidden.
            val oneClick = this.hasOneClickBar()
            mainActivity.oneclickLayout.visibility = if (oneClick) View.VISIBLE else View.GONE
            if (this.isOneClickEnabled()) {
                mainActivity.oneclickCamera.isEnabled = false
                mainActivity.oneclickMic.isEnabled = false
                mainActivity.oneclickKeyboard.isEnabled = false
                mainActivity.oneclickPaste.isEnabled = false
                val marsOrange = ContextCompat.getColor(mainActivity, R.color.text_gray)
                mainActivity.oneclickCamera.setColorFilter(marsOrange, PorterDuff.Mode.SRC_IN)
                mainActivity.oneclickMic.setColorFilter(marsOrange, PorterDuff.Mode.SRC_IN)
                mainActivity.oneclickKeyboard.setColorFilter(marsOrange, PorterDuff.Mode.SRC_IN)
                mainActivity.oneclickPaste.setColorFilter(marsOrange, PorterDuff.Mode.SRC_IN)
            } else {
                mainActivity.oneclickCamera.isEnabled = true
                mainActivity.oneclickMic.isEnabled = true
                mainActivity.oneclickKeyboard.isEnabled = true
                mainActivity.oneclickPaste.isEnabled = true
                val black = ContextCompat.getColor(mainActivity, R.color.blue)
                mainActivity.oneclickCamera.setColorFilter(black, PorterDuff.Mode.SRC_IN)
                mainActivity.oneclickMic.setColorFilter(black, PorterDuff.Mode.SRC_IN)
                mainActivity.oneclickKeyboard.setColorFilter(black, PorterDuff.Mode.SRC_IN)
                mainActivity.oneclickPaste.setColorFilter(black, PorterDuff.Mode.SRC_IN)
            }

            // Nothing in this method ever makes the search bar visible again.
            if (this.dirtyFlag) {
                mainActivity.binding.activityMain.toolbar.searchBar.visibility = View.GONE
            }

            val offline = hasOfflineBar()
            mainActivity.binding.activityMain.toolbar.offlineBar.visibility =
                if (offline) View.VISIBLE else View.GONE
        }

        // Runs for every fragment, home screens included; without spinners the row is hidden and
        // the spinner setup below is skipped.
        val hasSpinners = this.hasLanguageSpinners()

        val binding = mainActivity.binding.activityMain
        binding.languageRow.visibility =
            if (hasSpinners) View.VISIBLE else View.GONE
        if (this.hasLanguageSpinners()) {
            val sourceLocale = getSourceLocale()
            val destLocale = getDestLocale()

            // Listeners are detached first, so none stays attached while adapters and selections
            // are replaced. The new ones are attached only after each spinner's selection is set.
            binding.targetSpinner.onItemSelectedListener = null
            binding.destSpinner.onItemSelectedListener = null
            binding.thirdSpinner.onItemSelectedListener = null
            val languages = mainActivity.resources.getStringArray(R.array.languages)
            // One adapter instance over R.array.languages backs all three spinners.
            val adapter =
                ArrayAdapter<String?>(mainActivity, R.layout.spinner_selected_black_layout, languages)
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout)
            binding.targetSpinner.adapter = adapter

            // MainActivity's lastTranslation and lastOutput are overwritten with this fragment's
            // locales each time the spinners are set up.
            mainActivity.lastTranslation = sourceLocale
            var index = LocaleUtil.languageToIndex(sourceLocale)
            // Any negative index, for example -1, becomes 0, so the spinner shows the first entry
            // of R.array.languages.
            if (index <= -1) {
                index = 0
            }
            binding.targetSpinner.setSelection(index)
            UiUtils.setSpinnerListener(
                binding.targetSpinner,
                SourceLanguageListener(mainActivity)
            )


            // Same adapter object as the source spinner, so this sets the same dropdown layout
            // again.
            adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout)
            binding.destSpinner.adapter = adapter

            mainActivity.lastOutput = destLocale
            index = LocaleUtil.languageToIndex(destLocale)
            if (index <= -1) {
                index = 0
            }
            binding.destSpinner.setSelection(index)
            UiUtils.setSpinnerListener(
                binding.destSpinner,
                TargetLanguageListener(mainActivity)
            )


            adapter.setDropDownViewResource(R.layout.spinner_dropdown_layout)
            binding.thirdSpinner.adapter = adapter

            // The third spinner starts on the source locale, not the destination.
            index = LocaleUtil.languageToIndex(sourceLocale)
            if (index <= -1) {
                index = 0
            }
            binding.thirdSpinner.setSelection(index)
            UiUtils.setSpinnerListener(
                binding.thirdSpinner,
                LanguageIndexListener(mainActivity)
            )

            val extraSpinner = hasExtraSpinner()
            // With the extra spinner, the three labels are hidden and alternateView is shown;
            // otherwise the reverse.
            if (extraSpinner) {
                binding.sourceLabel.visibility = View.GONE
                binding.destLabel.visibility = View.GONE
                binding.thirdLabel.visibility = View.GONE
                binding.alternateView.visibility = View.VISIBLE
            } else {
                binding.sourceLabel.visibility = View.VISIBLE
                binding.destLabel.visibility = View.VISIBLE
                binding.thirdLabel.visibility = View.VISIBLE
                binding.alternateView.visibility = View.GONE
            }

        }

        // Runs for home screens too, after the language row is handled.
        mainActivity.setProgressVisible(isHomeScreen())
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // createView runs first so the subclass view exists before updateToolbar reads the hooks;
        // the default createView returns null.
        val retval = createView(inflater, container, savedInstanceState)
        updateToolbar()
        return retval
    }

    /**
     * Fragments that override onCreateView themselves skip createView; their toolbar is set here,
     * once their view exists.
     */
    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        // Fragments that use createView reach updateToolbar twice, once from onCreateView and
        // again here.
        super.onViewStateRestored(savedInstanceState)
        updateToolbar()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    /**
     * Returning null leaves the fragment without a view. Subclasses override this instead of
     * onCreateView so that updateToolbar follows it.
     */
    open fun createView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = null
}
