/*
 * Row event for CategoryActionListener; its one kind carries an adapter position.
 */
package app.list

sealed class CategoryRow {

    class CategoryHeader(val position: Int) : CategoryRow()
}
