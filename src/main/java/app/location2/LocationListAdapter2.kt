/*
 * Paged RecyclerView adapter for locations: each row is inflated from choose_location_item, and
 * each LocationEntity is mapped to a location item, then bound with the shared selection listener.
 * LocationDiffCallback decides which items changed.
 */
package app.location2

import android.view.LayoutInflater
import android.view.ViewGroup
import com.galrelor.branded.suekolves1.R
import locationmapping.toLocationItem
import app.location.model.LocationEntity

class LocationListAdapter2(private val listener: LocationSelectionListener) :
  androidx.paging.PagedListAdapter<LocationEntity, LocationViewHolder>(LocationDiffCallback()) {

  override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LocationViewHolder {
    val view = LayoutInflater.from(parent.context)
      .inflate(R.layout.choose_location_item, parent, false)
    return LocationViewHolder(view)
  }

  override fun onBindViewHolder(holder: LocationViewHolder, position: Int) {
    // getItem gives null for a position with no loaded item; that case throws instead of binding
    // an empty row.
    val entity = getItem(position)?.toLocationItem()
    if (entity != null) {
      holder.bind(entity, listener)
      return
    }
    throw IllegalArgumentException("Invalid position provided: $position")
  }
}
