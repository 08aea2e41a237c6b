/*
 * Holds the bound views of one subcategory row and attaches a PositionClickListener to the row
 * root on creation.
 */
package app.list

import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterCategoriesBinding

/**
 * ViewHolder for a subcategory row of CategoryAdapter.
 */

class CategoryViewHolder(@JvmField val adapter: CategoryAdapter, val binding: AdapterCategoriesBinding) :

    RecyclerView.ViewHolder(binding.root) {

    /**
     * Holds the same values as CategoryAdapter's leadingCount and groupSize.
     */
    @JvmField val leadingCount = 3
    @JvmField val groupSize = 10

    init {

        binding.root.setOnClickListener(PositionClickListener(this))
    }

}
