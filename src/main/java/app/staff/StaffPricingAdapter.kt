/*
 * Sectioned RecyclerView adapter that groups Treatment2 items into category headers and pricing
 * option rows, with an optional loading row at the end. Section handling comes from
 * ListSectionedAdapter, driven by the companion's diff callback, two mappers and a grouping rule.
 * This class adds the loading row on top of the section count and picks a view holder for each
 * view type. Option clicks reach the supplied listener with the option's id and label.
 */
package app.staff

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.common.section.SectionHeader
import app.common.section.SectionItemFactory
import app.common.section.SectionRules
import app.paging.LoadingAdapter
import app.sectionlist.ListSectionedAdapter
import app.staff.mapper.CategoryOptionMapper
import app.staff.mapper.StaffPricingOptionMapper
import app.staff.Treatment2
import app.staff.presentation.CategoryOptionView
import app.staff.presentation.StaffPricingOptionView
import booking.ui.bindServiceCard
import com.galrelor.branded.suekolves1.R

class StaffPricingAdapter(
    private val clickListener: OptionClickListener,
    numCategories: Int,
) :
    ListSectionedAdapter<CategoryOptionView, StaffPricingOptionView, Treatment2, RecyclerView.ViewHolder>(
        DIFF_CALLBACK,
        CATEGORY_OPTION_MAPPER,
        PRICING_OPTION_MAPPER,
        createGroupingStrategy(numCategories)
    ) {

    /**
     * Tracks whether the trailing loading row is shown; setLoading passes this adapter along with
     * the new value.
     */
    private val loadingAdapter = LoadingAdapter()

    fun setLoading(value: Boolean) {
        loadingAdapter.setLoading(value, this)
    }

    override fun getItemCount(): Int {
        // Adds whatever count the loading adapter reports to the section items, so the loading row
        // sits after the last section item.
        return super.getItemCount() + loadingAdapter.getItemCount()
    }

    // View types: 0 = category header, 1 = pricing option, 2 = loading row
    override fun getItemViewType(position: Int): Int {
        val lastPosition: Int = itemCount - 1
        // The last position is the loading row only while loading. For example, with 11 items
        // position 10 gives type 2, and when not loading it falls through to the header check.
        return if (position == lastPosition && loadingAdapter.isLoading) {
            2
        } else {
            if (getItemAt(position) is SectionHeader) {
                0
            } else {
                1
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Loading rows match neither branch and get no binding here, and the casts rely on
        // getItemViewType having chosen the holder for this position.
        when (holder) {
            is HeaderViewHolder -> {
                val item = getItemAt(position)
                holder.bind(item as CategoryOptionView)
            }
            is PricingOptionViewHolder -> {
                val item = getItemAt(position)
                holder.bind(item as StaffPricingOptionView, clickListener)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> HeaderViewHolder(
                LayoutInflater.from(parent.context).inflate(R.layout.item_header, parent, false)
            )
            // Type 2 is built by the loading adapter, and any type other than 0 or 2 gets a
            // pricing option holder.
            2 -> loadingAdapter.createViewHolder(parent)
            else -> PricingOptionViewHolder(
                LayoutInflater.from(parent.context)
                    .inflate(R.layout.staff_pricing_option_item, parent, false)
            )
        }
    }

    interface OptionClickListener {
        fun onOptionClicked(id: Long, label: String)
    }

    class HeaderViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val titleView = view.findViewById<TextView>(R.id.headerTitle)

        fun bind(categoryOptionView: CategoryOptionView) {
            titleView.text = categoryOptionView.title
        }
    }

    class PricingOptionViewHolder(private val view: View) : RecyclerView.ViewHolder(view) {
        private val pricingOptionNameView: TextView =
            view.findViewById(R.id.pricingOptionName)
        private val lengthAndPriceView: TextView = view.findViewById(R.id.lengthAndPrice)
        private val bookActionButton: Button = view.findViewById(R.id.bookAction)

        fun bind(
            pricingOptionView: StaffPricingOptionView,
            clickListener: OptionClickListener
        ) {
            // Hands the three views to bindServiceCard, and its callback forwards the id and label
            // to the adapter's listener.
            bindServiceCard(
                pricingOptionView,
                pricingOptionNameView,
                lengthAndPriceView,
                bookActionButton
            ) { id, label ->
                clickListener.onOptionClicked(id, label!!)
            }
        }
    }

    companion object {

        /**
         * Items match by id, and contents match by ==, which is Treatment2's equals.
         */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Treatment2>() {
            override fun areItemsTheSame(
                oldItem: Treatment2,
                newItem: Treatment2
            ): Boolean =
                oldItem.id == newItem.id

            override fun areContentsTheSame(
                oldItem: Treatment2,
                newItem: Treatment2
            ): Boolean =
                oldItem == newItem
        }

        private val PRICING_OPTION_MAPPER =
            object : SectionItemFactory.Factory<Treatment2, StaffPricingOptionView> {
                override fun create(item: Treatment2): StaffPricingOptionView {
                    return StaffPricingOptionMapper.map(item)
                }
            }

        /**
         * A header is mapped from the item's category alone, so items in one category yield the
         * same header data.
         */
        private val CATEGORY_OPTION_MAPPER =
            object : SectionItemFactory.Factory<Treatment2, CategoryOptionView> {
                override fun create(item: Treatment2): CategoryOptionView {
                    return CategoryOptionMapper.map(item.category)
                }
            }

        /**
         * Grouping rules for the base adapter: sections are sticky and collapsible, and
         * areContentsEqual compares the two items' category ids.
         */
        fun createGroupingStrategy(numCategories: Int) =
            object : SectionRules<Treatment2> {
                override fun isSticky(): Boolean = true

                override fun isCollapsible(): Boolean = true

                override fun areContentsEqual(firstItem: Treatment2, secondItem: Treatment2): Boolean =
                    firstItem.category.id != secondItem.category.id
            }
    }
}
