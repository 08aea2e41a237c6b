/*
 * Shows acronym entries, each built from the word, definition and example at the same index of
 * three parallel lists that setWords fills together. onBindViewHolder picks the texts for the
 * source locale stored in preferences, falls back to English, and lays them out on a RowHolder.
 * getItemCount also refreshes wordsMatch, which bind reads. So bind relies on the count having
 * been taken first, as RecyclerView does.
 */
package app.list

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterAcronymWordBinding
import app.history.ui.RowHolder
import app.history.ui.WordMoreClickListener
import app.history.ui.WordSpeakClickListener
import app.model.AcronymDefinition
import app.model.AcronymExample
import app.model.AcronymWord
import com.garronex.estra.App
import com.garronex.estra.R

class WordAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * True when the first word's English, Japanese and Korean texts are equal. The English line is
     * then not shown on its own.
     */
    var wordsMatch: Boolean = false

    val wordList = ArrayList<AcronymWord>()
    val definitionList = ArrayList<AcronymDefinition>()
    val exampleList = ArrayList<AcronymExample>()
    @JvmField var listener: WordActionListener? = null

    override fun getItemCount(): Int {

        if (!wordList.isEmpty()) {

            // Only the first word is compared. The flag keeps its old value when the list is
            // empty.
            wordsMatch =
                    wordList[0].en == wordList[0].ja && wordList[0].en == wordList[0].ko
        }

        return wordList.size
    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        holder as RowHolder

        // Locale codes other than es, ja, ko, fr and de use the English texts.
        val locale =  App.preferences.sourceLocale

        val languageWord: String
        val languageDefinition: String
        val languageExample: String



        // Each branch indexes definitionList and exampleList by the word's position, so both must
        // be at least as long as wordList.
        when (locale) {

            "es" -> {

                languageWord = wordList[position].es
                languageDefinition = definitionList[position].es
                languageExample = exampleList[position].es
            }

            "ja" -> {

                languageWord = wordList[position].ja
                languageDefinition = definitionList[position].ja
                languageExample = exampleList[position].ja
            }

            "ko" -> {

                languageWord = wordList[position].ko
                languageDefinition = definitionList[position].ko
                languageExample = exampleList[position].ko
            }

            "fr" -> {

                languageWord = wordList[position].fr
                languageDefinition = definitionList[position].fr
                languageExample = exampleList[position].fr
            }

            "de" -> {

                languageWord = wordList[position].de
                languageDefinition = definitionList[position].de
                languageExample = exampleList[position].de
            }

            else -> {
                languageWord = wordList[position].en
                languageDefinition = definitionList[position].en
                languageExample = exampleList[position].en
            }
        }

        val word = wordList[position].en
        val isFavorite = wordList[position].isFav
        val duplicateWords = wordsMatch

        holder.binding.dateText.text = languageWord
        holder.binding.sourceText.text = languageDefinition

        // With a nonempty English word and wordsMatch false, the English word goes on the first
        // line and the chosen-language word on the second. Otherwise only the chosen-language word
        // is shown. For locale fr with English "A" and French "B", the lines read "A" and "B".
        if (word.isNotEmpty() && !duplicateWords) {

            holder.binding.timeText.text = languageWord
            holder.binding.timeText.visibility = View.VISIBLE
            holder.binding.divider.visibility = View.VISIBLE

            holder.binding.dateText.text = word

        } else {
            holder.binding.timeText.visibility = View.GONE
            holder.binding.divider.visibility = View.GONE
        }

        // The example line and its divider are hidden when the chosen example is empty.
        if (languageExample.isNotEmpty()) {
            holder.binding.targetText.text = languageExample
            holder.binding.targetText.visibility = View.VISIBLE
            holder.binding.divider3.visibility = View.VISIBLE
        } else {
            holder.binding.targetText.visibility = View.GONE
            holder.binding.divider3.visibility = View.GONE
        }

        // Listeners are set again on every bind, because a recycled holder would otherwise keep
        // the previous row's texts.
        holder.binding.speaker.setOnClickListener(
            WordSpeakClickListener(holder, languageWord, duplicateWords, word, languageDefinition,
                languageExample)
        )

        holder.binding.more.setOnClickListener(WordMoreClickListener(holder))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        val holderView = LayoutInflater.from(parent.context)
            .inflate(R.layout.adapter_acronym_word, parent, false)

        // Fails with the resource name when the layout lacks a required view
        fun <T : View> requireView(id: Int): T = holderView.findViewById<T>(id)
            ?: throw NullPointerException(
                "Missing required view with ID: " + holderView.resources.getResourceName(id)
            )

        // There is one view type, so every row gets a RowHolder.
        return RowHolder(
            this, AdapterAcronymWordBinding(
                holderView.rootView as ConstraintLayout,
                requireView<TextView>(R.id.definition_text),
                requireView<TextView>(R.id.example_text),
                requireView<ImageView>(R.id.more),
                requireView<View>(R.id.separator),
                requireView<View>(R.id.separator1),
                requireView<View>(R.id.separator2),
                requireView<ImageView>(R.id.speaker),
                requireView<TextView>(R.id.word_text1),
                requireView<TextView>(R.id.word_text2)
            )
        )
    }


    fun setWords(
        acronymWordList: ArrayList<AcronymWord>,
        acronymDefinitionList: ArrayList<AcronymDefinition>,
        acronymExampleList: ArrayList<AcronymExample>
    ) {

        // All three lists are cleared and refilled together so their indexes stay aligned.
        wordList.clear()
        definitionList.clear()
        exampleList.clear()

        wordList.addAll(acronymWordList)
        definitionList.addAll(acronymDefinitionList)
        exampleList.addAll(acronymExampleList)

        notifyDataSetChanged()

    }

    /**
     * Callback for row actions; it receives a ListItem.
     */
    interface WordActionListener {

        fun onItemAction(holder: ListItem)
    }
}
