/*
 * A single-TextView row whose taps go to CardClickListener with this holder.
 */
package app.history.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.list.SingleTextAdapter

class TextHolder(@JvmField val adapter: SingleTextAdapter, view: View): RecyclerView.ViewHolder(view) {
    /**
     * Throws ClassCastException unless the given view is a TextView.
     */
    val textView: TextView = view as TextView

    init {
        view.setOnClickListener(CardClickListener(this))
    }
}
