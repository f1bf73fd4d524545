package app.location.mapping

import app.cache.mapping.toLocationEntity
import app.cache3.CachedLocation
import app.location.model.LocationEntity

/**
 * The location a cached appointment row is joined with.
 */
fun CachedLocation.toSmallLocation(): LocationEntity = toLocationEntity(this)
