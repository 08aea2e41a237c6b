/*
 * Holds one translation-history row with a source side and a translated side, and wires six icons
 * and the row to listeners that each receive this holder.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterTranslationHistoryBinding
import app.list.TranslationHistoryAdapter
import app.model.HistoryModel

class HistoryItemHolder(
    @JvmField val adapter: TranslationHistoryAdapter,
    @JvmField val binding: AdapterTranslationHistoryBinding,
    val favoritesOnly: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * Star state for each side, written by TranslationHistoryAdapter's bind only outside
     * favorites-only mode.
     */
    @JvmField var starred1 = false
    @JvmField var starred2 = false
    /**
     * The bound entry, replaced on every bind so listeners act on the row's current item.
     */
    @JvmField var historyModel: HistoryModel? = null

    init {
        // Tapping the whole row goes to ItemClickListener.
        binding.root.setOnClickListener(ItemClickListener(this))
        binding.imageC.setOnClickListener(SourceSpeakClickListener(this))
        binding.imageD.setOnClickListener(TranslatedSpeakClickListener(this))
        binding.imageB.setOnClickListener(TranslatedMoreClickListener(this))
        binding.imageA.setOnClickListener(SourceMoreClickListener(this))
        binding.imageE.setOnClickListener(SourceStarClickListener(this))
        binding.imageF.setOnClickListener(TranslatedStarClickListener(this))
    }
}
