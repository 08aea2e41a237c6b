/*
 * A phrase row for DorbeNoAdapter that uses the ResultItemBinding layout. Tapping the row, either
 * speaker, the star, copy or share calls a listener given this holder.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultItemBinding

class PhraseHolder(
    @JvmField val adapter: DorbeNoAdapter,
    @JvmField val binding: ResultItemBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * DorbeNoAdapter's rows per group, the last an ad; StarToggleClickListener counts phrases by it.
     */
    @JvmField val maxItems = 6
    /**
     * These start false and empty and are set nowhere here, so they hold whatever was last written
     * to this holder.
     */
    @JvmField var selected = false
    @JvmField var sourceText = ""
    @JvmField var translatedText = ""

    init {
        binding.speaker1Button.setOnClickListener(PlaySourceClickListener(this))
        binding.speaker2Button.setOnClickListener(PlayTranslationClickListener(this))
        binding.starButton.setOnClickListener(StarToggleClickListener(this))
        binding.copyButton.setOnClickListener(CopyClickListener(this))
        binding.shareButton.setOnClickListener(ShareClickListener(this))

        binding.root.setOnClickListener(ReadAllClickListener(this))

    }
}
