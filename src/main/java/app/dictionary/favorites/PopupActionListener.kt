/*
 * Reacts to history-list events from the owning fragment's adapter. A tap on a more button records
 * the item index and which of the item's two halves was tapped. It then toggles the shared popup
 * menu, placing it above or below the button and setting the star icon from that half's favourite
 * flag. A tap on the item itself loads its text and translation into the two editors and selects
 * its languages in both spinners.
 */
package app.dictionary.favorites

import com.garronex.estra.R

import app.list.HistoryAdapter
import app.list.HistoryEvent
import app.model.HistoryModel
import app.speech.LocaleUtil.languageToIndex

class PopupActionListener constructor(val owner: TranslateFragment) : HistoryAdapter.HistoryListener {

    override fun onHistoryEvent(listenerType: HistoryEvent) {
        when (listenerType) {
            is HistoryEvent.MoreClicked -> {
                owner.selectedHistoryIndex = listenerType.position
                // True when the tap came from the more2 view, which makes the star reflect isFav2
                // instead of isFav1.
                owner.isSecondaryItem = listenerType.view.id == R.id.more2
                if (owner.selectedHistoryIndex >= 0) {
                    // A second tap on a more button closes the open menu instead of reopening it.
                    if (owner.popupWindow.isShowing) {
                        owner.popupWindow.dismiss()
                    } else {
                        val location1 = IntArray(2)
                        listenerType.view.getLocationInWindow(location1)


                        val yPos1 = location1[1]
                        println("view position: $yPos1")

                        val displayMetrics = owner.resources.displayMetrics
                        val screenHeight = displayMetrics.heightPixels
                        println("Screen height: $screenHeight")

                        val menuHeight: Int =
                            owner.resources.getDimension(R.dimen.dimen_110dp).toInt()
                        println("95: $menuHeight")

                        val diff = (screenHeight-owner.resources.getDimension(R.dimen.dimen_110dp))
                        println("diff: $diff")

                        // Open the menu above the item when it would not fit below it
                        if (diff < yPos1) {
                            // Example: with a 2000 px screen and a 330 px menu, diff is 1670, so a
                            // button at y 1800 gets the menu shifted up by the menu height. Both
                            // branches shift it left by the 260dp dimension.
                            owner.popupWindow.showAsDropDown(listenerType.view,
                                -owner.resources.getDimension(R.dimen.dimen_260dp).toInt(),
                                -owner.resources.getDimension(R.dimen.dimen_110dp).toInt())
                        } else {
                            owner.popupWindow.showAsDropDown(listenerType.view,
                                -owner.resources.getDimension(R.dimen.dimen_260dp).toInt(), 0)
                        }

                        val isFavorite: Boolean = if (owner.isSecondaryItem) {
                            // A missing current item counts as not favourite and shows the empty
                            // star.
                            owner.getCurrentHistoryItem()?.isFav2 ?: false
                        } else {
                            owner.getCurrentHistoryItem()?.isFav1 ?: false
                        }
                        owner.favoriteIcon!!.setImageResource(if (isFavorite) R.drawable.ic_star_full_rounded else R.drawable.ic_star_empty)

                    }
                }
            }
            is HistoryEvent.ItemClicked -> {
                owner.hideErrorViews()
                // getOrNull ignores positions outside historyList instead of throwing.
                val model: HistoryModel? = owner.historyList.getOrNull(listenerType.position)
                if (model != null) {
                    owner.binding!!.sourceEditor.setText(model.text)
                    owner.binding!!.sourceEditor2.setText(model.translated_text)

                    var langIndex: Int = languageToIndex(model.inputLanguage)
                    // A negative index from languageToIndex leaves the spinner on its current
                    // selection.
                    if (langIndex > -1) {
                        owner.binding!!.sortSpinner.setSelection(langIndex)
                    }


                    langIndex = languageToIndex(model.outputLanguage)
                    if (langIndex > -1) {
                        owner.binding!!.countSpinner.setSelection(langIndex)
                    }

                }
            }
        }
    }
}
