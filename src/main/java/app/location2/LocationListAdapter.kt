/*
 * RecyclerView list adapter for locations with a single selection. At bind time each entity is
 * turned into a view model that carries its distance from the user's location. Each row also gets
 * a flag telling whether its position is the selected one. select keeps at most one selected
 * position and refreshes only the rows whose state changes; selectById finds an entity's position
 * and hands it to select.
 */
package app.location2

import android.view.LayoutInflater
import android.view.ViewGroup
import app.location.model.GeolocationEntity
import app.location.model.LocationEntity
import app.locations.toDistanceDetails
import com.galrelor.branded.suekolves1.R
import adapter.ListAdapterBase
import adapter.Selectable

class LocationListAdapter(
    private val userLocation: GeolocationEntity,
    private val listener: LocationSelectionListener
) : ListAdapterBase<LocationEntity, LocationItemViewHolder>(LocationDiffCallback()),
    Selectable<LocationEntity, List<LocationEntity>> {

    override fun onBindViewHolder(holder: LocationItemViewHolder, position: Int) {
        // Distances are computed on every bind rather than kept in the list, so the diff compares
        // raw entities.
        val item = getItem(position)?.toDistanceDetails(userLocation)
            ?: throw IllegalArgumentException("Invalid position provided: $position")

        holder.bindSelected(item, listener, position == selectedPosition)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.choose_location_item, parent, false)
        return LocationItemViewHolder(view)
    }

    /**
     * -1 means nothing is selected; only select changes this value.
     */
    override var selectedPosition = -1
        private set

    /**
     * Example: selecting 3 while 1 is selected stores 3, then refreshes rows 3 and 1. Selecting 3
     * again returns at once.
     */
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
        val curPosition = itemCount.takeIf {
            it >= 0
        } ?: return

        // Linear scan that stops at the first entity with a matching id. If no entity matches, the
        // selection is left unchanged.
        for (index in 0 until curPosition) {
            if (getItem(index).id != id) {
                continue
            }


            select(index)
            break
        }
    }

    override fun submitList(list: List<LocationEntity>, commitCallback: () -> Unit) {
        // Wraps the Kotlin lambda in a Runnable so the Runnable overload of submitList can run it
        // once the new list is committed.
        submitList(list, Runnable { commitCallback() })
    }
}
