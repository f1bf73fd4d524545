/*
 * Contract turning a free-text address into geolocation results emitted through an Observable.
 */
package app.location

import app.location.model.GeolocationEntity
import io.reactivex.Observable

interface AddressGeocoder {
    fun geocode(address: String): Observable<GeolocationEntity>
}
