/*
 * Opens the phrases screen for a tapped category header, passing the display item's id and the
 * phrase array at the same position. The fragment's active flag blocks repeat opens: it stays true
 * after a successful open and is reset here only when the position is out of range.
 */
package app.dorbeno.categories

import app.fragment.activity.PhrasesFragment
import app.list.CategoryAdapter
import app.util.UiUtils

internal class CategoryOpenListener(private val fragment: CategoriesFragment) : CategoryAdapter.CategoryActionListener {

    override fun onCategoryAction(listenerType: app.list.CategoryRow) {
        // Guards against opening the phrases screen more than once
        if (!fragment.active) {
            fragment.active = true
            // Any row that is not a CategoryHeader makes this cast throw.
            val header = listenerType as app.list.CategoryRow.CategoryHeader
            if (header.position >= 0 && fragment.displayItems.size > header.position &&
                    fragment.categoryArrays.size > header.position) {
                UiUtils.openFragment(
                    fragment.requireActivity(),
                    PhrasesFragment::class.java,
                    PhrasesFragment::class.java.name,
                    fragment.displayItems[header.position].id,
                    fragment.categoryArrays[header.position]
                )
            } else {
                fragment.active = false
            }
        }
    }
}
