/*
 * Lists translation-history entries, each with a source side and a translated side, using one row
 * type. In normal mode a side shows with a star icon unless it is hidden. In favorites-only mode a
 * side shows only if starred, and no star icons appear. hideItem marks a side hidden and rebinds
 * that row.
 */
package app.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterTranslationHistoryBinding
import app.history.ui.HistoryItemHolder
import app.model.HistoryModel
import com.garronex.estra.R

/**
 * items is kept as given, not copied, so hideItem's changes also appear in the caller's list.
 */
class TranslationHistoryAdapter(activity: Activity, private val items: ArrayList<HistoryModel>, val favoritesOnly: Boolean) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    interface EventListener {
        fun onEvent(event: AdapterEvent)
    }

    @JvmField var listener: EventListener? = null

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder creates only HistoryItemHolder.
        val holder = holder as HistoryItemHolder
        val item = items[position]

        holder.historyModel = item
        // A recycled row may still have views hidden for its last item.
        listOf(holder.binding.textA, holder.binding.imageA, holder.binding.imageC, holder.binding.imageE,
            holder.binding.textB, holder.binding.imageB, holder.binding.imageD, holder.binding.imageF)
            .forEach { it.visibility = View.VISIBLE }
        // Example in favorites-only mode: isFav1 true and isFav2 false leave textA, imageA and
        // imageC visible, with both stars and the whole translated side gone. The isHidden flags
        // are not read here.
        if (holder.favoritesOnly) {
            holder.binding.imageE.visibility = View.GONE
            if (item.isFav1) {
                holder.binding.textA.text = item.text
            } else {
                holder.binding.textA.visibility = View.GONE
                holder.binding.imageA.visibility = View.GONE
                holder.binding.imageC.visibility = View.GONE
            }
            holder.binding.imageF.visibility = View.GONE
            if (item.isFav2) {
                holder.binding.textB.text = item.translated_text
            } else {
                holder.binding.textB.visibility = View.GONE
                holder.binding.imageB.visibility = View.GONE
                holder.binding.imageD.visibility = View.GONE
            }
        } else {
            // Here the isHidden flags decide visibility, and isFav sets only the star icon and the
            // holder's starred flags.
            if (!item.isHidden1) {
                holder.binding.textA.text = item.text
                holder.starred1 = item.isFav1
                holder.binding.imageE.setImageResource(if (holder.starred1) R.drawable.ic_star_blue else R.drawable.ic_star_blue_empty)
            } else {
                holder.binding.textA.visibility = View.GONE
                holder.binding.imageE.visibility = View.GONE
                holder.binding.imageA.visibility = View.GONE
                holder.binding.imageC.visibility = View.GONE
            }
            if (!item.isHidden2) {
                holder.binding.textB.text = item.translated_text
                holder.starred2 = item.isFav2
                holder.binding.imageF.setImageResource(if (holder.starred2) R.drawable.ic_star_blue else R.drawable.ic_star_blue_empty)
            } else {
                holder.binding.textB.visibility = View.GONE
                holder.binding.imageF.visibility = View.GONE
                holder.binding.imageB.visibility = View.GONE
                holder.binding.imageD.visibility = View.GONE
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // attachToRoot is false because RecyclerView adds the row to the parent itself.
        val binding = AdapterTranslationHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return HistoryItemHolder(this, binding, favoritesOnly)
    }

    /**
     * Throws IndexOutOfBoundsException for a position outside items. secondLanguage true hides the
     * translated side, and false hides the source side.
     */
    fun hideItem(position: Int, secondLanguage: Boolean) {
        if (secondLanguage) {
            items[position].isHidden2 = true
        } else {
            items[position].isHidden1 = true
        }
        // Rebinding this one row lets onBindViewHolder apply the new isHidden flag. The entry
        // stays in the list even when both sides are hidden.
        notifyItemRangeChanged(position, 1)
    }
}
