package locationmode

import app.location.model.LocationEntity
import app.sync.MutableSnapshot
import io.reactivex.Completable

/**
 * Stores the location mode for the loaded locations: single-location when there is exactly one,
 * with the first location's id and account name.
 */
class UpdateLocationMode(
    private val locationModeStore: MutableSnapshot
) {
    fun update(locations: List<LocationEntity>): Completable = Completable.fromAction {
        val first = locations.first()
        locationModeStore.update(locations.size == 1, first.id, first.accountName)
    }
}
