/*
 * Wraps one view as a RecyclerView row and attaches no listeners.
 */
package app.history.ui

import android.app.Activity
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class ActivityHolder(view: View, activity: Activity): RecyclerView.ViewHolder(view)
