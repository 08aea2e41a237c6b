/*
 * When a category index is picked, this shows the no-selection text only for index 0 and stores
 * the chosen name. It then clears any search query without submitting it and reloads through
 * onLocaleChanged with empty arguments.
 */
package app.dorbeno.categories

import android.view.View
import app.speech.ui.IndexCallback

internal class CategorySelectListener(
    private val fragment: CategoriesFragment,
    private val categories: Array<String>
) : IndexCallback {

    override fun onIndexSelected(index: Int) {
        fragment.binding!!.noSelectionText.visibility = if (index == 0) View.VISIBLE else View.GONE
        fragment.categoryName = categories[index]

        val query = fragment.binding!!.searchView.query
        if (query.length > 0) {
            fragment.binding!!.searchView.setQuery("", false)
        }

        fragment.onLocaleChanged("", "")
    }
}
