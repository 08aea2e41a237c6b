/*
 * Feeds a RecyclerView with phrase subcategory rows and places native ad rows among them. setItems
 * copies the data and category name in. getItemCount and getItemViewType lay out the slots, and
 * onBindViewHolder maps a slot back to a subcategory index. All three use leadingCount and
 * groupSize, so they must change together.
 */
package app.list

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.databinding.AdapterCategoriesBinding
import app.history.ui.ActivityHolder
import app.model.PhraseSubcategory
import com.garronex.estra.R

/**
 * Lists phrase subcategories, with a small native ad row placed at fixed intervals.
 */

class CategoryAdapter(val activity: Activity) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var items = ArrayList<PhraseSubcategory>()
    var category = ""
    @JvmField var clickListener: CategoryActionListener? = null
    /**
     * View type returned for ad slots; subcategory slots use 0.
     */
    val itemViewType = 1
    val leadingCount = 3
    /**
     * Positions per ad cycle: one ad followed by groupSize - 1 = 9 subcategories.
     */
    val groupSize = 10

    override fun getItemCount(): Int {

        val numberOfItems = items.size

        // Adds one ad per nine items after the leading three. Division truncates toward zero, so
        // with fewer than 12 items the term is 0. Example: 12 items give 12 + 9/9 = 13.
        val totalNumberOfItems =
            numberOfItems + (numberOfItems - leadingCount) / (groupSize - 1)


        // The +1 counts the ad at position 3, so 12 items give 14 slots, with ads at 3 and 13.
        return if ((numberOfItems >= leadingCount)) {
            totalNumberOfItems + 1
        } else {
            totalNumberOfItems
        }
    }


    override fun getItemViewType(position: Int): Int {

        // Ads fall at 3, 13, 23 and so on. Positions 0-2 give negative remainders and stay
        // subcategory rows.
        return if ((position - leadingCount) % groupSize == 0) {
            itemViewType
        } else {
            0
        }

    }


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        if (getItemViewType(position) == 0) {

            var item = position

            if (item >= leadingCount) {

                // Subtracts the ads before this slot: the one at 3, plus one for every further 10
                // positions. Position 4 maps to item 3, and position 14 to item 12.
                item = item - 1 - (item - leadingCount) / groupSize
            }

            // The model's id is used as a string resource id.
            val subcategory = activity.getString(items[item].id)

            var src: String
            // When the adapter shows the localized "all" category, each row takes its own category
            // name as the title.
            src = if (category == activity.getString(R.string.all)) {
                items[item].category
            } else {
                category
            }

            val drawable = items[item].drawableId

            holder as CategoryViewHolder
            holder.binding.subtitleText.text = subcategory
            holder.binding.titleText.text = src
            holder.binding.icon.setImageResource(drawable)
        }
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {

        // Any view type other than 0 is treated as an ad slot.
        return if (viewType == 0) {
            val holderView: View
            holderView = LayoutInflater.from(parent.context)
                .inflate(R.layout.adapter_categories, parent, false)

            // Fails with the resource name when the layout lacks a required view
            fun <T : View> requireView(id: Int): T = holderView.findViewById<T>(id)
                ?: throw NullPointerException(
                    "Missing required view with ID: " + holderView.resources.getResourceName(id)
                )

            CategoryViewHolder(
                this, AdapterCategoriesBinding(
                    holderView.rootView as RelativeLayout,
                    requireView<ImageView>(R.id.arrow_icon),
                    holderView as RelativeLayout,
                    requireView<ImageView>(R.id.icon_image),
                    requireView<RelativeLayout>(R.id.iconsLayout),
                    requireView<TextView>(R.id.subtitle_text),
                    requireView<TextView>(R.id.title_text)
                )
            )
        } else {
            val holderView = LayoutInflater.from(parent.context)
                .inflate(R.layout.applovin_native_banner_small, parent, false)

            ActivityHolder(holderView, activity)
        }
    }

    fun setItems(datalist: ArrayList<PhraseSubcategory>, categoryName: String
    ) {

        // The entries are copied, so later changes to the caller's list don't reach the adapter
        // until setItems runs again.
        items.clear()
        category = categoryName

        items.addAll(datalist)
        notifyDataSetChanged()
    }

    interface CategoryActionListener {

        fun onCategoryAction(holder: CategoryRow)
    }

}
