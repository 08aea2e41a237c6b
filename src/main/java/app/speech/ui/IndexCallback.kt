/*
 * Receives the index the user picked, as forwarded by IndexSelectionListener.
 */
package app.speech.ui

interface IndexCallback {
    fun onIndexSelected(i: Int)
}
