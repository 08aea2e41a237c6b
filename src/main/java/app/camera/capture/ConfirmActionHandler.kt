package app.camera.capture

import app.speech.TtsManager.Speaker

class ConfirmActionHandler(private val fragment: CameraTranslatorFragment) : (Boolean) -> Unit {

    /**
     * A confirmed choice reads the source text aloud; a declined one, or a detached fragment on a
     * confirmed choice, falls back to the no-connection dialog.
     */
    override fun invoke(confirmed: Boolean) {
        if (confirmed && fragment.isAdded) {
            Speaker.speakInLocale(
                fragment.requireContext(),
                fragment.binding!!.sourceEditor.text.toString(),
                fragment.sourceLocaleCamera
            )
        } else {
            if (fragment.isAdded) fragment.showNoConnectionDialog()
        }
    }
}
