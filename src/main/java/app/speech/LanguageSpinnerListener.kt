package app.speech

/**
 * The name the language listeners give the spinners' index callback (app.speech.ui.IndexCallback).
 */
interface LanguageSpinnerListener {
    interface IndexCallback : app.speech.ui.IndexCallback
}
