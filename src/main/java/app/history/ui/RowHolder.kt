/*
 * Keeps its adapter and binding for others to use, and attaches no listeners.
 */
package app.history.ui

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterAcronymWordBinding
import app.list.WordAdapter

class RowHolder(@JvmField val adapter: WordAdapter, @JvmField val binding: AdapterAcronymWordBinding) : RecyclerView.ViewHolder(binding.root) {

}
