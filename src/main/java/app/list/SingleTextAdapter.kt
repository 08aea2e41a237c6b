/*
 * Shows a fixed array of strings as rows where only the row at selectedIndex is marked selected,
 * and that state drives its color and background selectors. Assigning selectedIndex does not
 * refresh any row, so callers must notify the adapter themselves.
 */
package app.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import app.history.ui.TextHolder
import com.garronex.estra.R

class SingleTextAdapter (
  private val items: Array<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  var selectedIndex = 0

  @JvmField var listener: ItemListener? = null

  override fun getItemCount() = items.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with (holder as TextHolder) {
      val selected = selectedIndex == position
      val text = items[position]
      with (textView) {
        setText(text)
        // isSelected switches the state-list text color and background set below between their
        // selected and normal looks.
        isSelected = selected
        setTextColor(ContextCompat.getColorStateList(context, R.color.color_selector_white_gray))
        // A null theme loads the drawable without theme attributes applied.
        background = context.resources.getDrawable(R.drawable.background_color_selector_blue_gray, null)
      }
    }
  }

  override fun onCreateViewHolder(parent: ViewGroup, position: Int) = TextHolder (
    this, LayoutInflater.from(parent.context).inflate(R.layout.adapter_single_textview, parent, false)
  )

  interface ItemListener {
    fun onItemEvent (event: ItemEvent)
  }
}
