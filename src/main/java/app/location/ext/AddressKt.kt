/*
 * Converts an Android Address to a GeolocationEntity holding its latitude and longitude.
 */
package app.location.ext

import android.location.Address
import app.location.model.GeolocationEntity

fun Address.toLatLng() = GeolocationEntity(this.latitude, this.longitude)
