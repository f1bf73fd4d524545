package app.location.fused

import android.annotation.SuppressLint
import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.google.android.gms.common.api.GoogleApi
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

/**
 * The Play services fused location client the app reads the device position from.
 */
typealias FusedProvider = FusedLocationProviderClient

/**
 * Whether a position can be had now.
 */
class DeviceLocationAvailability(val isLocationAvailable: Boolean)

/**
 * The last known fix; the task succeeds with null when the device has none. Where Play services
 * can't answer (a device without them), the fix comes from Android's location service instead.
 */
fun FusedProvider.lastLocation(): Task<Location> =
    getLastLocation().continueWithTask { task ->
        val deviceLocation = if (task.isSuccessful) null else lastDeviceLocation()
        if (deviceLocation != null) Tasks.forResult(deviceLocation) else task
    }

/**
 * Play services' answer, or else whether Android's location service holds a fix.
 */
fun FusedProvider.locationAvailability(): Task<DeviceLocationAvailability> =
    getLocationAvailability().continueWith { task ->
        DeviceLocationAvailability(
            if (task.isSuccessful) task.result.isLocationAvailable else lastDeviceLocation() != null
        )
    }

/**
 * The most recent fix of the enabled providers of Android's location service, or null.
 */
@SuppressLint("MissingPermission")
private fun FusedProvider.lastDeviceLocation(): Location? {
    val context = (this as? GoogleApi<*>)?.applicationContext ?: return null
    val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager? ?: return null
    return try {
        locationManager.getProviders(true)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    } catch (e: SecurityException) {
        // Without the location permission there is no position to read.
        null
    }
}
