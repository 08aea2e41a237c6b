package app.dashboard

import app.util.UiUtils
import com.garronex.estra.R

/**
 * Result of the connectivity probe before a voice lookup: online starts speech recognition in the
 * dictionary's source language, offline only says that voice works online.
 */
class VoiceSearchCallback(private val fragment: DictionaryFragment) : (Boolean) -> Unit {
    override fun invoke(connected: Boolean) {
        // The probe can finish after the fragment is detached; requireActivity and getString would
        // throw then.
        if (fragment.isAdded) {
            if (connected) {
                fragment.startVoiceRecognition()
            } else {
                UiUtils.showMessage(fragment.requireActivity(), fragment.getString(R.string.only_online), false)
            }
        }
    }
}
