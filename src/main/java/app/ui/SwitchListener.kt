/*
 * Copies the checked state straight into usingDetectLanguage, with no inversion.
 */
package app.ui

import android.widget.CompoundButton
import com.garronex.estra.App

class SwitchListener : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton, isChecked: Boolean) {
        App.preferences.usingDetectLanguage = isChecked
    }
}
