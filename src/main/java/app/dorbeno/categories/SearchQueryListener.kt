/*
 * Filters the categories screen as the search text changes, first by category name and then, if no
 * name matches, by phrase text in the source language. Name matches go into displayItems and
 * categoryArrays, which must stay index-aligned. Phrase matches go into searchTerms and
 * searchResultIds, which ActionListener later reads in blocks of six.
 */
package app.dorbeno.categories

import android.view.View
import androidx.appcompat.widget.SearchView
import com.garronex.estra.App
import java.util.Locale

internal class SearchQueryListener(private val fragment: CategoriesFragment) : SearchView.OnQueryTextListener {

    override fun onQueryTextSubmit(s: String): Boolean {
        // Returning false leaves submit handling to the SearchView's default behaviour.
        return false
    }

    override fun onQueryTextChange(s: String?): Boolean {
        fragment.binding!!.searchList.visibility = View.GONE
        fragment.binding!!.phrasesList.visibility = View.VISIBLE

        fragment.displayItems.clear()
        fragment.categoryArrays.clear()

        val categoryNameArraySize = fragment.itemList.size

        for (i in 0 until categoryNameArraySize) {
            val text = fragment.itemList[i].id
            val categoryName = fragment.getString(text).lowercase(Locale.getDefault())

            // This is a case-insensitive substring match using the default locale.
            if (categoryName.contains(s!!.lowercase(Locale.getDefault()))) {
                fragment.displayItems.add(fragment.itemList[i])
                fragment.categoryArrays.add(fragment.categoryArray[i])
            }
        }

        if (s == null || s.isEmpty()) {
            // With an empty query the loop has already matched every category; the full arrays
            // replace them, so categoryArrays stays aligned with displayItems.
            fragment.categoryArrays.clear()
            fragment.categoryArrays.addAll(fragment.categoryArray)
            fragment.categoriesAdapter.setItems(fragment.itemList, fragment.categoryName)
        } else {
            if (fragment.displayItems.isNotEmpty()) {
                fragment.categoriesAdapter.setItems(fragment.displayItems, fragment.categoryName)
            } else {
                // No category matches, so search the phrases themselves
                fragment.binding!!.phrasesList.visibility = View.GONE
                fragment.searchTerms.clear()
                fragment.searchResultIds.clear()

                // Column of the source language within each phrase
                val languageRow = when (App.getPreferences().sourceLocale) {
                    "es" -> 1
                    "ja" -> 2
                    "ko" -> 3
                    "fr" -> 4
                    "de" -> 5
                    else -> 0
                }

                // Each phrase spans six consecutive entries, one per language
                for (i in fragment.categoryArray.indices) {
                    // Integer division drops any trailing entries that fall short of a full group
                    // of six; an array of 20 entries yields three phrases.
                    for (j in 0 until fragment.categoryArray[i]!!.size / 6) {
                        // Both sides are lowercased with the source locale, so with source "es"
                        // the search checks offset 1 of each group.
                        if (fragment.categoryArray[i]!![j * 6 + languageRow].lowercase(Locale(App.getPreferences().sourceLocale))
                                        .contains(s.lowercase(Locale(App.getPreferences().sourceLocale)))) {
                            // Each match copies all six language entries and adds the category id
                            // six times, so searchResultIds stays the same length as searchTerms
                            // and index*6 picks the same group in both.
                            for (k in 0 until 6) {
                                fragment.searchTerms.add(fragment.categoryArray[i]!![j * 6 + k])
                                fragment.searchResultIds.add(fragment.itemList[i].id)
                            }
                        }
                    }
                }

                if (fragment.searchTerms.isNotEmpty()) {
                    fragment.binding!!.searchList.visibility = View.VISIBLE
                    fragment.binding!!.phrasesList.visibility = View.GONE
                    fragment.refreshSearchResults()
                } else {
                    fragment.binding!!.searchList.visibility = View.GONE
                }
            }
        }
        // Returning false lets the SearchView carry out its default action for the change.
        return false
    }
}
