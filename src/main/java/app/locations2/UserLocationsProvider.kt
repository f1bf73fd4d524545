/*
 * Streams the locations a query returns, sorted by distance from the user when location permission
 * is granted. Each new user location reruns the query and the sort. Without permission, or when
 * the current-location chain fails with an AppException, the unsorted list is emitted with no user
 * location.
 */
package app.locations2

import app.error.AppException
import app.location.CurrentLocationSource
import app.location.model.DistanceUnit
import app.location.model.GeolocationEntity
import app.location.model.LocationEntity
import app.location.model2.LocationsWithDistance
import app.query.PermissionState
import app.query.QueryParams
import io.reactivex.Observable
import io.reactivex.functions.Function
import usecase.SyncUseCase

class UserLocationsProvider(
    private val getLocations: GetFilteredLocations,
    private val userLocationRepository: CurrentLocationSource
) : SyncUseCase<PermissionState, Observable<LocationsWithDistance>> {

    /**
     * A null permission state gives an error stream holding an IllegalArgumentException rather
     * than a thrown exception.
     */
    override fun execute(param: PermissionState?): Observable<LocationsWithDistance> =
        param?.let { locationsFor(it.isLocationPermissionGranted, it.params) }
            ?: Observable.error(IllegalArgumentException())

    fun locationsFor(
        isLocationPermissionGranted: Boolean,
        params: QueryParams
    ): Observable<LocationsWithDistance> {
        // This is built before the branch so the same stream serves as the no-permission result
        // and as the AppException fallback.
        val defaultLocationStream = getLocations.execute(params).map(::toLocationResult)

        return if (isLocationPermissionGranted) {
            // Each emitted user location runs a new query and sort. switchMap drops the earlier
            // inner stream, so only results for the latest location are emitted.
            userLocationRepository.getCurrentLocation()
                .switchMap { userLocation -> streamLocationsNear(params, userLocation) }
                .onErrorResumeNext(Function { fallbackOnError(defaultLocationStream, it) })
        } else {
            defaultLocationStream
        }
    }

    private fun toLocationResult(locations: List<LocationEntity>) = LocationsWithDistance(null, locations)

    /**
     * Runs a fresh getLocations query for each user location and tags every sorted list with that
     * location.
     */
    private fun streamLocationsNear(
        params: QueryParams,
        userLocation: GeolocationEntity
    ): Observable<LocationsWithDistance> = sortByDistance(getLocations.execute(params), userLocation)
        .map { withUserLocation(userLocation, it) }

    private fun withUserLocation(userLocation: GeolocationEntity, list: List<LocationEntity>) = LocationsWithDistance(userLocation, list)

    private fun fallbackOnError(locationStream: Observable<LocationsWithDistance>, error: Throwable): Observable<LocationsWithDistance> {
        // fall back to the locations without a user location on an AppException, otherwise pass the error on
        return if (error is AppException) {
            locationStream
        } else {
            Observable.error(error)
        }
    }

    private fun sortByDistance(
        locations: Observable<List<LocationEntity>>,
        userLocation: GeolocationEntity
    ): Observable<List<LocationEntity>> = locations
        .map { sortListByDistance(userLocation, it) }

    /**
     * sortedWith returns a new list and keeps equal-distance locations in their query order.
     */
    private fun sortListByDistance(userLocation: GeolocationEntity, list: List<LocationEntity>) =
        list.sortedWith { first, second -> compareByDistance(userLocation, first, second) }

    /**
     * A location without a geolocation counts as Double.MAX_VALUE, so it sorts last. For example,
     * distances of 3.2 km, none and 1.5 km order as 1.5, 3.2 and then the one without.
     */
    private fun compareByDistance(userLocation: GeolocationEntity, first: LocationEntity, second: LocationEntity): Int {
        val distance = first.geolocation?.let { userLocation.distanceTo(it, DistanceUnit.KILOMETERS) } ?: Double.MAX_VALUE
        val otherDistance = second.geolocation?.let { userLocation.distanceTo(it, DistanceUnit.KILOMETERS) } ?: Double.MAX_VALUE

        return distance.compareTo(otherDistance)
    }
}
