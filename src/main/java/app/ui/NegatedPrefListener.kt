/*
 * Stores the inverse of the switch state, so checked writes oneClickOff = false.
 */
package app.ui

import android.widget.CompoundButton
import com.garronex.estra.App

class NegatedPrefListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        App.preferences.oneClickOff = !isChecked
    }
}
