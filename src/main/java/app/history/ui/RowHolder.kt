package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.HistoryItemBinding
import app.list.WordAdapter

/**
 * Holds the adapter and binding; sets no listeners.
 */
class RowHolder(@JvmField val adapter: WordAdapter, @JvmField val binding: HistoryItemBinding) : RecyclerView.ViewHolder(binding.root) {

}
