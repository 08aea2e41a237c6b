/*
 * Shows a source phrase and its translation with speaker, star, copy and share buttons. bind
 * stores the strings and languages in fields so that listeners holding this holder can read them
 * after binding, and it sets the star icon.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultItemBinding
import app.list.PhraseAdapter
import com.garronex.estra.R

class TranslationHolder(
    @JvmField val adapter: PhraseAdapter,
    @JvmField val binding: ResultItemBinding
) :
    RecyclerView.ViewHolder(binding.root) {

    /**
     * These are false and empty until bind runs, so a click on a row that was never bound sees
     * empty strings.
     */
    @JvmField var starred = false
    @JvmField var source = ""
    @JvmField var dest = ""
    @JvmField var sourceLang = ""
    @JvmField var targetLang = ""

    init {
        binding.root.setOnClickListener(ReadAllClickListener(this))
        binding.speaker1Button.setOnClickListener(SpeakerOneClickListener(this))
        binding.speaker2Button.setOnClickListener(SpeakerTwoClickListener(this))
        binding.starButton.setOnClickListener(FavoriteToggleClickListener(this))
        binding.copyButton.setOnClickListener(CopyClickListener(this))
        binding.shareButton.setOnClickListener(ShareClickListener(this))
    }

    /**
     * Call this on every bind. The fields and texts are overwritten together, so a recycled row
     * never mixes two phrases.
     */
    fun bind(
        sourceString: String,
        destString: String,
        lang1: String,
        lang2: String,
        starred: Boolean
    ) {
        this.starred = starred
        this.source = sourceString
        this.dest = destString
        this.sourceLang = lang1
        this.targetLang = lang2
        binding.sourceText.text = this.source
        binding.destText.text = this.dest

        binding.starButton.setImageResource(if (starred) R.mipmap.star_gold else R.drawable.ic_star_new)
    }
}
