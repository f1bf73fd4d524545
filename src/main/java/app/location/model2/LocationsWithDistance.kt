/*
 * Groups locations with the user's geolocation, which may be null.
 */
package app.location.model2

import app.location.model.GeolocationEntity
import app.location.model.LocationEntity

data class LocationsWithDistance(
    val userLocation: GeolocationEntity?,
    val locations: List<LocationEntity>
)
