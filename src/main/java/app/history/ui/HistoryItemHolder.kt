package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ImageRowBinding
import app.list.HistoryAdapter2
import app.model.HistoryModel

/**
 * History row with two sides, each with text, two action icons and a star.
 */
class HistoryItemHolder(
    val adapter: HistoryAdapter2,
    val binding: ImageRowBinding,
    val favoritesOnly: Boolean
) : RecyclerView.ViewHolder(binding.root) {

    var starred1 = false
    var starred2 = false
    /**
     * Set on each bind. It stays null until the first bind.
     */
    var item: HistoryModel? = null

    init {
        // Tapping the whole row goes to RemoveClickListener.
        binding.root.setOnClickListener(RemoveClickListener(this))
        binding.imageC.setOnClickListener(SourceSpeakClickListener(this))
        binding.imageD.setOnClickListener(TranslatedSpeakClickListener(this))
        binding.imageB.setOnClickListener(TranslatedMoreClickListener(this))
        binding.imageA.setOnClickListener(MoreClickListener2(this))
        binding.imageE.setOnClickListener(SourceStarClickListener(this))
        binding.imageF.setOnClickListener(TranslatedStarClickListener(this))
    }
}
