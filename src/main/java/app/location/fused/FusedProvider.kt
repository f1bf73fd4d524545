package app.location.fused

import android.location.Location
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.tasks.Task

/**
 * The Play services fused location client the app reads the device position from.
 */
typealias FusedProvider = FusedLocationProviderClient

/**
 * The last known fix; the task succeeds with null when the device has none.
 */
fun FusedProvider.lastLocation(): Task<Location> = getLastLocation()

fun FusedProvider.locationAvailability(): Task<LocationAvailability> = getLocationAvailability()
