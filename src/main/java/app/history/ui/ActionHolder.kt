/*
 * Holds one history row and sends taps on the row, the speaker image and the copy image to three
 * listeners, each given this holder so it can reach the adapter and binding.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterHistoryBinding
import app.list.HistoryAdapter

class ActionHolder(@JvmField val adapter: HistoryAdapter, @JvmField val binding: AdapterHistoryBinding, val db: Boolean): RecyclerView.ViewHolder(binding.root) {
    init {
        binding.root.setOnClickListener(HistoryRowClickListener(this))
        binding.speakerImage.setOnClickListener(HistorySourceMoreClickListener(this))
        binding.copyImage.setOnClickListener(HistoryTranslatedMoreClickListener(this))
    }
}
