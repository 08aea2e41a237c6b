/*
 * Shows history entries, each with a source half and a translated half, in a display mode fixed at
 * construction. In favourite mode, a half is shown only when its isFav flag is set. Otherwise, a
 * half is hidden when its isHidden flag is set. Hiding either half also hides the divider. The
 * activity parameter is not stored.
 */
package app.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterHistoryBinding
import app.history.ui.ActionHolder
import app.model.HistoryModel
import com.garronex.estra.R

class HistoryAdapter (
  activity: Activity,
  private val historyItems: ArrayList<HistoryModel>,
  private val favoriteMode: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  @JvmField var listener: HistoryListener? = null

  override fun getItemCount() = historyItems.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    with (holder as ActionHolder) {
      // A recycled row may still have views hidden for its last item.
      listOf(binding.sourceText, binding.speakerImage, binding.divider, binding.targetText, binding.copyImage)
        .forEach { it.visibility = View.VISIBLE }
      // In favourite mode the isHidden flags are ignored, so hideItem has no visible effect there.
      if (favoriteMode) {
        if (!historyItems[position].isFav1) {
          binding.sourceText.visibility = View.GONE
          binding.speakerImage.visibility = View.GONE
          // The divider disappears whenever either half is hidden, so it only shows when both
          // texts do.
          binding.divider.visibility = View.GONE
        } else {
          binding.sourceText.text = historyItems[position].text
        }
        if (!historyItems[position].isFav2) {
          binding.targetText.visibility = View.GONE
          binding.copyImage.visibility = View.GONE
          binding.divider.visibility = View.GONE
        } else {
          binding.targetText.text = historyItems[position].translated_text
        }
      } else {
        if (historyItems[position].isHidden1) {
          binding.sourceText.visibility = View.GONE
          binding.speakerImage.visibility = View.GONE
          binding.divider.visibility = View.GONE
        } else {
          binding.sourceText.text = historyItems[position].text
        }
        if (historyItems[position].isHidden2) {
          binding.targetText.visibility = View.GONE
          binding.copyImage.visibility = View.GONE
          binding.divider.visibility = View.GONE
        } else {
          binding.targetText.text = historyItems[position].translated_text
        }
      }
    }
  }

  /**
   * The holder receives favoriteMode, so every row it creates follows the same mode as binding.
   */
  override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int) =
    ActionHolder(
      this,
      AdapterHistoryBinding.bind(LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_history, viewGroup, false)),
      favoriteMode
    )

  /**
   * Passing destinationLang = true hides the translated half; passing false hides the source half.
   */
  fun hideItem (position: Int, destinationLang: Boolean) {
    if (destinationLang)
      historyItems[position].isHidden2 = true
    else
      historyItems[position].isHidden1 = true
    // Rebinding this single row resets all visibilities and then applies the new hidden flag.
    notifyItemRangeChanged(position, 1)
  }

  fun removeItem (position: Int) {
    // historyItems is not changed here; the caller must already have removed the entry from the
    // list it passed in, or getItemCount will not match the removal.
    notifyItemRangeRemoved(position, 1)
  }

  interface HistoryListener {
    fun onHistoryEvent (event: HistoryEvent)
  }
}
