/*
 * Row event for WordActionListener; its one kind carries a view and an index.
 */
package app.list

import android.view.View

sealed class ListItem {
    class ViewItem(val view: View, val index: Int) : ListItem()
}
