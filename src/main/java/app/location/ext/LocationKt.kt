package app.location.ext

import android.location.Location
import app.location.model.GeolocationEntity

/**
 * Only latitude and longitude are kept from a device fix.
 */
fun Location.toGeolocation() = GeolocationEntity(latitude, longitude)
