/*
 * Contract supplying the current geolocation as an RxJava Observable stream of entities.
 */
package app.location

import app.location.model.GeolocationEntity
import io.reactivex.Observable

interface CurrentLocationSource {
    fun getCurrentLocation(): Observable<GeolocationEntity>
}
