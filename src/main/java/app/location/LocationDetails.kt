/*
 * Read-only view of the selected location, with snapshot properties for its details and
 * observeDetails for a Flowable of detail entities.
 */
package app.location

import app.location.model.LocationSelectionEntity
import io.reactivex.Flowable

interface LocationDetails {
    val locationId: Long
    val details: LocationSelectionEntity
    val isOpen: Boolean
    val name: String
    val address: String
    val phoneNumber: String

    fun observeDetails(): Flowable<LocationSelectionEntity>
}
