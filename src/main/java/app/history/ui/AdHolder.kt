/*
 * A plain RecyclerView row around the given view, with no listeners.
 */
package app.history.ui

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class AdHolder(view: View, adId: String) : RecyclerView.ViewHolder(view)
