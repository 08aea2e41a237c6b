/*
 * Filters the FAQ list as the search text changes. It treats faqArray as consecutive pairs and
 * keeps a pair, with its two answers, when either entry contains the query, compared in lowercase
 * under the given language's locale. The kept pairs go to the adapter, and the empty-text view
 * shows only when nothing matched.
 */
package app.ui

import android.view.View
import androidx.appcompat.widget.SearchView
import app.list.HelpAdapter
import java.util.Locale

class FaqSearchListener(private val faqArray: ArrayList<String>, private val language: String, private val answers: ArrayList<String>, private val adapter: HelpAdapter, private val fragment: HelpFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(newText: String?): Boolean {
        return false
    }

    override fun onQueryTextChange(newText: String?): Boolean {
        val faqFiltered = ArrayList<String>()
        val answersFiltered = ArrayList<String>()
        // Integer halving walks the pairs: 6 entries give indices 0..2, and an odd last entry is
        // skipped. An empty query matches every pair.
        for (index in 0..faqArray.size / 2 - 1) {
            val currentFaq = faqArray[index * 2].lowercase(Locale(language))
            if (currentFaq.contains(newText!!.lowercase(Locale(language))) || faqArray[index * 2 + 1].lowercase(Locale(language)).contains(newText.lowercase(Locale(language)))) {
                faqFiltered.add(faqArray[index * 2])
                faqFiltered.add(faqArray[index * 2 + 1])
                answersFiltered.add(answers[index * 2])
                answersFiltered.add(answers[index * 2 + 1])
            }
        }

        adapter.setData(faqFiltered, answersFiltered)
        fragment.binding.emptyText.visibility = if (faqFiltered.size > 0) View.GONE else View.VISIBLE

        return false
    }
}
