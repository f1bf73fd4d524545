/*
 * Pairs whether location permission is granted with the query params in force.
 */
package app.query

class PermissionState(
    val isLocationPermissionGranted: Boolean,
    val params: QueryParams
)
