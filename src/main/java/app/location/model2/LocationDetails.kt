/*
 * Bundles a location entity with social-media and staff-selection flags.
 */
package app.location.model2

import app.location.model.LocationEntity

data class LocationDetails(
    val location: LocationEntity,
    val hasSocialMediaAccounts : Boolean,
    val selectStaff : Boolean
)
