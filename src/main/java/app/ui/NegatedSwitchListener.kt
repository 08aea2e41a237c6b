/*
 * Stores the inverse of the switch state, so checked writes voiceSuggestionsOff = false.
 */
package app.ui

import android.widget.CompoundButton
import com.garronex.estra.App

class NegatedSwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        App.preferences.voiceSuggestionsOff = !isChecked
    }
}
