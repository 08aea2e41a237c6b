package app.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.ListItemBinding

/**
 * ViewHolder for a subcategory row of CategoryAdapter.
 */

class CategoryViewHolder(val adapter: CategoryAdapter, val binding: ListItemBinding) :

    RecyclerView.ViewHolder(binding.rootView) {

    /**
     * These match the adapter's ad spacing values.
     */
    val leadingCount = 3
    val groupSize = 10

    init {

        // The click listener is attached once per holder, not on each bind.
        binding.rootView.setOnClickListener(PositionClickListener(this))
    }

}
