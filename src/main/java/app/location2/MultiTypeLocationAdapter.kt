/*
 * Sectioned location list that groups entities under state headers. It shows them as header rows
 * and selectable location rows. The base adapter receives the diff callback, a mapper from entity
 * to state header, a mapper from entity to location row, and section rules built from the state
 * count. View type 1 is a header and type 2 is a location row; creation and binding must agree on
 * these numbers. Selection works by adapter position, which counts header rows too.
 */
package app.location2

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.location.model.LocationEntity
import app.locations.toDistanceDetails
import app.locations.toListItem
import app.sectionlist.DiffSectionedAdapter
import app.common.section.SectionHeader
import app.common.section.SectionItemFactory
import app.common.section.SectionRules
import app.view2.CategoryLocationView
import app.view2.LocationView
import com.galrelor.branded.suekolves1.R
import adapter.Selectable

class MultiTypeLocationAdapter(
    private val context: Context,
    private val listener: LocationSelectionListener,
    stateCount: Int
) : DiffSectionedAdapter<
        CategoryLocationView,
        LocationView,
        LocationEntity,
        RecyclerView.ViewHolder
        >(
    LocationDiffCallback(),
    Factory.categoryMapper,
    Factory.locationMapper,
    Factory.create(stateCount)
), Selectable<LocationEntity, List<LocationEntity>> {

    // -1 means no selection; the position counts header rows as well as location rows.
    override var selectedPosition: Int = -1
        private set

    // An item that is a SectionHeader gets type 1; anything else is treated as a location row.
    override fun getItemViewType(position: Int) =
        if (getItemAt(position) is SectionHeader) {
            1
        } else {
            2
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // These casts rely on onCreateViewHolder creating the matching holder type for each view
        // type.
        if (getItemViewType(position) == 1) {
            (holder as CategoryHeaderViewHolder)
                .bind(getItemAt(position) as CategoryLocationView)
        } else {
            (holder as LocationItemViewHolder).bindSelected(
                getItemAt(position) as LocationView,
                listener,
                position == selectedPosition
            )
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 1) {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.item_subheader, parent, false)
                .let(::CategoryHeaderViewHolder)
        } else {
            LayoutInflater.from(parent.context)
                .inflate(R.layout.choose_location_item, parent, false)
                .let(::LocationItemViewHolder)
        }
    }

    // Same single-selection rule as the flat list: a repeat is ignored, the new row is marked,
    // then the old row is refreshed if there was one.
    override fun select(position: Int) {
        val prevSelected = selectedPosition

        if (position == prevSelected) {
            return
        }

        selectedPosition = position
        notifyItemChanged(position)

        if (prevSelected > -1) {
            notifyItemChanged(prevSelected)
        }
    }

    override fun selectById(id: Long) {
        // Searches the raw entity list, which has no header rows, so the index is converted to an
        // adapter position before selecting.
        val index = differ.currentList.indexOfFirst { it.id == id }

        select(
            index.toAdapterPosition()
        )
    }

    class CategoryHeaderViewHolder(
        view: View
    ) : RecyclerView.ViewHolder(view) {
        private val titleView = view.findViewById<TextView>(R.id.subHeaderTitle)

        fun bind(headerView: CategoryLocationView) {
            titleView.text = headerView.name
        }
    }

    companion object Factory {
        private val locationMapper = object : SectionItemFactory.Factory<LocationEntity, LocationView> {
            override fun create(item: LocationEntity) = item.toDistanceDetails()
        }

        private val categoryMapper = object : SectionItemFactory.Factory<LocationEntity, CategoryLocationView> {
            // Each entity's section header is derived from the state in its address.
            override fun create(item: LocationEntity) = item.address.state.toListItem()
        }

        fun create(stateCount: Int): SectionRules<LocationEntity> =
            object : SectionRules<LocationEntity> {

                // Headers are sticky only when the state count is greater than zero.
                override fun isSticky(): Boolean = stateCount > 0


                override fun isCollapsible(): Boolean = true
                override fun areContentsEqual(
                    firstItem: LocationEntity,
                    secondItem: LocationEntity
                ): Boolean = firstItem.address.state.fullName != secondItem.address.state.fullName
            }
    }
}
