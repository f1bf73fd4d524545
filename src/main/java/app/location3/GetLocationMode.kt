package app.location3

import app.sync.Snapshot
import usecase.Invocable

/**
 * Reads the location mode kept in the mode store (LocationPreferences): whether the app serves a
 * single, fixed location, and that location's id and account name.
 */
class GetLocationMode(private val locationModeStore: Snapshot) : Invocable<Unit, LocationMode> {

    override fun invoke(param: Unit?): LocationMode = LocationMode(
        isSingleLocation = locationModeStore.isAvailable,
        firstLocationId = locationModeStore.timestamp,
        firstLocationAccountName = locationModeStore.label
    )

    /** The same reading as execute, under the name some callers use. */
    fun execute2(param: Unit? = null): LocationMode = invoke(param)

    val isAvailable: Boolean
        get() = locationModeStore.isAvailable

    fun isFixedLocation(): Boolean = locationModeStore.isAvailable
}
