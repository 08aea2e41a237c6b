/*
 * Shows a flat array of phrase strings, read in groups of groupSize (6) entries per phrase, with
 * an ad banner row after every five phrase rows. setData must run before any row binds, because it
 * fills the lateinit localHelper that binding uses to check favourites. Binding maps a list
 * position back to a phrase group. It then picks the source and destination texts by
 * LocaleUtil.languageToIndex offsets within that group.
 */
package app.list

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultItemBinding
import app.dict.db.LocalDatabase
import app.history.ui.AdHolder
import app.speech.LocaleUtil
import com.garronex.estra.R

class DorbeNoAdapter (
  private val context: Context
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private val items = ArrayList<String>()
  private var sourceLang = ""
  private var destLang = ""
  private val adViewType = 1
  private val groupSize = 6

  // Each phrase takes groupSize entries; every groupSize-th row is an ad banner
  override fun getItemCount(): Int {
    // Counts only complete groups of six; a trailing partial group is not shown.
    val size = items.size / groupSize
    // Adds one ad row per five phrases: 60 entries give 10 phrases, and 10 + 10 / 5 = 12 rows,
    // with ads at positions 5 and 11.
    return size + size / (groupSize - 1)
  }

  override fun getItemViewType(position: Int) =
    if ((position + 1) % groupSize == 0)
      adViewType
    else
      0

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // Subtracts the ad rows above this position. For example, position 7 has one ad above it, so
    // it is phrase 6, and its entries are 36 to 41.
    val itemPos = position - position / groupSize
    if (getItemViewType(position) == 0) {
      with (holder as PhraseHolder) {
        val src = items[itemPos * groupSize + LocaleUtil.languageToIndex(sourceLang)]
        val dest = items[itemPos * groupSize + LocaleUtil.languageToIndex(destLang)]
        // Favourite state is keyed on the first entry of the phrase's group, whatever languages
        // are shown.
        selected = localHelper.isPhraseFavourite(items[itemPos * groupSize])
        sourceText = src
        translatedText = dest
        binding.sourceText.text = src
        binding.destText.text = dest
        binding.starButton.setImageResource(if (selected) R.mipmap.star_gold else R.drawable.ic_star_new)
      }
    }
  }

  /**
   * The parameter is the view type: 0 builds a phrase row, and any other value builds the ad
   * holder.
   */
  override fun onCreateViewHolder(parent: ViewGroup, position: Int) =
    if (position == 0) {
      PhraseHolder(
        this, ResultItemBinding.bind(
          LayoutInflater.from(parent.context).inflate(R.layout.adapter_phrases, parent, false)
        )
      )
    } else {
      val adHolder = AdHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.adapter_native_banner, parent, false),
        context.getString(R.string.new_native_banner_dorbeno_detail))
      adHolder
    }

  fun setData (localHelper: LocalDatabase, phraseArray: Array<String>, language1: String, language2: String) {
    // Only the first database passed in is kept; later calls reuse it.
    if (!::localHelper.isInitialized)
      this.localHelper = localHelper
    items.clear()
    sourceLang = language1
    destLang = language2
    items.addAll(phraseArray)
    notifyDataSetChanged()
  }

  /**
   * Reading this before the first setData call throws UninitializedPropertyAccessException.
   */
  lateinit var localHelper: LocalDatabase

  @JvmField var listener: DorbeNoListener? = null

  @JvmField var dialog: AlertDialog? = null

  interface DorbeNoListener {
    fun onDorbeNoEvent (event: DorbeNoEvent)
  }
}
