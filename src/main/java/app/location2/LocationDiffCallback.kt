/*
 * DiffUtil callback for location entities: same id means same row, and full equality decides
 * whether the row needs rebinding.
 */
package app.location2

import androidx.recyclerview.widget.DiffUtil
import app.location.model.LocationEntity

class LocationDiffCallback : DiffUtil.ItemCallback<LocationEntity>() {

    override fun areItemsTheSame(
        oldItem: LocationEntity,
        newItem: LocationEntity
    ) = oldItem.id == newItem.id

    override fun areContentsTheSame(
        oldItem: LocationEntity,
        newItem: LocationEntity
    ) = oldItem == newItem
}
