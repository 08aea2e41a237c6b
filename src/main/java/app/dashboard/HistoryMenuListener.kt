package app.dashboard

import app.list.HistoryAdapter
import app.list.HistoryEvent
import app.speech.LocaleUtil
import com.garronex.estra.R

/**
 * Handles clicks on history items in TypingTranslatorFragment: it positions the shared popup, and a
 * tap on an item loads the entry back into the input fields.
 */
class HistoryMenuListener(private val fragment: TypingTranslatorFragment) : HistoryAdapter.HistoryListener {

    override fun onHistoryEvent(event: HistoryEvent) {
        when (event) {
            is HistoryEvent.MoreClicked -> {
                fragment.selectedPosition = event.position // Save selected item index
                fragment.isMoreButton = event.view.id == R.id.more2

                // A negative position ignores the click. A second click while the popup is showing
                // only closes it.
                if (fragment.selectedPosition < 0) {

                } else if (fragment.popupWindow.isShowing) {
                    fragment.popupWindow.dismiss()
                } else {
                    val location = IntArray(2)
                    event.view.getLocationInWindow(location)
                    val yPosition = location[1]
                    println("view position: " + yPosition)

                    val screenHeight = fragment.resources.displayMetrics.heightPixels
                    println("Screen height: " + screenHeight)

                    println("95: " + fragment.resources.getDimension(R.dimen.dimen_110dp).toInt())

                    println("diff: " + (screenHeight - fragment.resources.getDimension(R.dimen.dimen_110dp)))

                    // If the anchor's top sits within 110dp of the screen bottom, the popup is
                    // raised by 110dp so it stays on screen. For example, with a screen height of
                    // 2000px and 110dp at 330px, any anchor below y=1670 opens upward.
                    if(!(screenHeight - fragment.resources.getDimension(R.dimen.dimen_110dp) < yPosition)){

                        fragment.popupWindow.showAsDropDown(event.view,-fragment.resources.getDimension(R.dimen.dimen_260dp).toInt(), 0)
                    }
                    else{
                        // Near the bottom of the screen the popup is shown above the anchor
                        fragment.popupWindow.showAsDropDown(event.view,  -fragment.resources.getDimension(R.dimen.dimen_260dp).toInt(),
                            -fragment.resources.getDimension(R.dimen.dimen_110dp).toInt())
                    }

                    // The star reflects isFav2 when the item was clicked through the more2 view,
                    // and isFav1 otherwise. A missing item counts as not favourite.
                    fragment.favoriteImage.setImageResource(when (if(fragment.isMoreButton) fragment.selectedHistory()?.isFav2 ?: false  else fragment.selectedHistory()?.isFav1 ?: false) {
                        true -> R.drawable.ic_star_full_rounded
                        else -> R.drawable.ic_star_empty
                    }
                    )
                }
            }
            is HistoryEvent.ItemClicked -> {
                fragment.hideResultViews()
                // An out-of-range position is skipped without any error.
                fragment.historyList.getOrNull(event.position)?.apply {
                    fragment.binding.nameInput.setText(text)
                    fragment.binding.emailInput.setText(translated_text)

                    // Update translation languages
                    fragment.prefs.destLocaleTyping = outputLanguage
                    fragment.prefs.sourceLocaleTyping = inputLanguage

                    // Select the matching languages in the spinners
                    val sourceLang = LocaleUtil.languageToIndex(inputLanguage)
                    if (sourceLang > -1) {
                        // spinnersSetByCode is set before setSelection so that the resulting
                        // spinner callbacks can tell this programmatic change apart from a user
                        // choice. A language without an index (-1) leaves the spinner unchanged.
                        fragment.spinnersSetByCode = true
                        fragment.binding.sortSpinner.setSelection(sourceLang)
                    }

                    val destLang = LocaleUtil.languageToIndex(outputLanguage)
                    if (destLang > -1) {
                        fragment.spinnersSetByCode = true
                        fragment.binding.countSpinner.setSelection(destLang)
                    }
                }
            }
        }
    }
}
