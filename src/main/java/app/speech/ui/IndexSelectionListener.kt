/*
 * Passes each AdapterView selection's position to an IndexCallback. A cleared selection is
 * ignored, so the callback hears only actual picks.
 */
package app.speech.ui

import android.view.View
import android.widget.AdapterView

class IndexSelectionListener(val callback: IndexCallback) : AdapterView.OnItemSelectedListener {

        override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
            callback.onIndexSelected(position)
        }

        override fun onNothingSelected(parent: AdapterView<*>) {}
    }
