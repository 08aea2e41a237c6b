/*
 * Shows WordModel entries as phrase rows and decides, for each row, whether the English or the
 * foreign form is the source. The foreign language code comes from the selectedDictionary
 * preference, which is read on every bind. In reversed mode the order follows
 * sourceLocaleDictionary. Otherwise the foreign form leads only when the device's supported
 * language is not English and matches the dictionary. Favourite state is queried from
 * LocalDatabase for each bound row.
 */
package app.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.ResultItemBinding
import app.dict.db.LocalDatabase
import app.history.ui.TranslationHolder
import app.model.WordModel
import app.speech.LocaleUtil
import com.garronex.estra.App
import com.garronex.estra.R

class PhraseAdapter (
  private val activity: Activity,
  private val localHelper: LocalDatabase,
  private val isReversed: Boolean
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

  private var phrases = ArrayList<WordModel>()

  @JvmField var listener: PhraseListener? = null

  override fun getItemCount() = phrases.size

  override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
    // For example, "korean" maps to "ko", and any unlisted value, including an empty one, falls
    // back to "es".
    val dictionaryLanguage =
      when (App.getPreferences().selectedDictionary) {
        "french" -> "fr"
        "german" -> "de"
        "japanese" -> "ja"
        "korean" -> "ko"
        else -> "es"
      }
    with (holder as TranslationHolder) {
      if (isReversed) {
        val preferences = App.getPreferences()
        val source: String
        val dest: String
        val sourceLang: String
        val destLang: String
        // Only the exact value "en" puts English first; any other value puts the dictionary
        // language first. wordEs is treated as the foreign form for every dictionary language.
        if (preferences.sourceLocaleDictionary == "en") {
          source = phrases[position].wordEn
          dest = phrases[position].wordEs
          sourceLang = "en"
          destLang = dictionaryLanguage
        } else {
          source = phrases[position].wordEs
          dest = phrases[position].wordEn
          sourceLang = dictionaryLanguage
          destLang = "en"
        }
        bind(source, dest, sourceLang, destLang, localHelper.isWordFavourite(phrases[position]))
      } else if (LocaleUtil.getSupportedLanguage(activity) != "en" && dictionaryLanguage == LocaleUtil.getSupportedLanguage(activity)) {
        bind(phrases[position].wordEs, phrases[position].wordEn, dictionaryLanguage, "en", localHelper.isWordFavourite(phrases[position]))
      } else {
        bind(phrases[position].wordEn, phrases[position].wordEs, "en", dictionaryLanguage, localHelper.isWordFavourite(phrases[position]))
      }
    }
  }

  override fun onCreateViewHolder(viewGroup: ViewGroup, position: Int): RecyclerView.ViewHolder =
    TranslationHolder(this, ResultItemBinding.bind(
      LayoutInflater.from(viewGroup.context).inflate(R.layout.adapter_phrases, viewGroup, false))
    )

  fun setPhrases (phrases: ArrayList<WordModel>?) {
    // A null argument keeps the current phrases but still triggers a full refresh.
    phrases?.let {
      this.phrases.clear()
      this.phrases.addAll(it)
    }
    notifyDataSetChanged()
  }

  fun removeAt (position: Int) {
    phrases.removeAt(position)
    // Notifying a single removal lets RecyclerView shift the later rows instead of rebinding the
    // whole list.
    notifyItemRemoved(position)
  }

  interface PhraseListener {
    fun onPhraseEvent (event: TranslationResult)
  }
}
