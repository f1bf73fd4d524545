/*
 * Turns a free-text address into a GeolocationEntity by asking the platform Geocoder for one
 * match, with the blocking lookup run on the io scheduler.
 */
package app.location.cache

import android.location.Geocoder
import app.location.AddressGeocoder
import app.location.ext.toLatLng
import app.location.model.GeolocationEntity
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers

class GeocoderAddressLookup(private val geocoder: Geocoder) : AddressGeocoder {

	private fun lookupAddress(address: String): GeolocationEntity {
		// With no geocoder backend, no match or a null list, the lookup throws
		// IllegalStateException, and subscribers receive it as an error.
		check(Geocoder.isPresent()) { "GeoCoder not Present" }

		return geocoder.getFromLocationName(address, 1)
			?.firstOrNull()
			?.toLatLng()
			?: throw  IllegalStateException("Unable to retrieve location")
	}

	override fun geocode(address: String): Observable<GeolocationEntity> {
		return Single.fromCallable { lookupAddress(address) }
			.subscribeOn(Schedulers.io())
			.toObservable()
	}

}
