/*
 * Supplies the device's current location as an Rx Observable by turning two callback-based
 * fused-client queries into blocking calls on the io scheduler. getCurrentLocation asks for
 * availability first and subscribes to the last-location query only when the answer is true;
 * otherwise subscribers get an AppException.
 */
package app.location.cache

import android.annotation.SuppressLint
import app.error.AppException
import app.functional.Result
import app.location.CurrentLocationSource
import app.location.ext.toGeolocation
import app.location.fused.FusedProvider
import app.location.fused.lastLocation
import app.location.fused.locationAvailability
import app.location.model.GeolocationEntity
import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Single
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.CountDownLatch

class FusedLocationProvider(private val fusedClient: FusedProvider) : CurrentLocationSource {
	
	/**
	 * Looks for the last location that was acquired by the phone.
	 *
	 * @return An observable that emits the last location, if successfully retrieved. If the user
	 * has location switched off, then this observable will error.
	 */
	@SuppressLint("MissingPermission")
	override fun getCurrentLocation(): Observable<GeolocationEntity> = Single
			.fromCallable(::awaitLocation)
			.subscribeOn(Schedulers.io())
			.toObservable()
			.let { location -> isLocationAvailable().flatMap { selectLocation(location, it) } }
			.subscribeOn(Schedulers.io())
	
	
	@SuppressLint("MissingPermission")
	private fun awaitLocation(): GeolocationEntity {
		// Blocks this io thread until one of the listeners stores a result and counts down. The
		// stored var is read only after await returns.
		val latch = CountDownLatch(1)
		var result: Result<GeolocationEntity>? = null
		
		fusedClient.lastLocation()
				.addOnSuccessListener { location ->
					result = Result.success(location.toGeolocation())
					latch.countDown()
				}
				.addOnFailureListener { e ->
					result = Result.failure(e)
					latch.countDown()
				}
		
		latch.await()
		// A missing result or a missing location both end in an AppException
		return when (val r = result) {
			is Result.Success -> r.value
			is Result.Failure -> throw r.error
			null -> null
		} ?: throw AppException()
	}
	
	/**
	 * A failed availability query counts as unavailable, so getCurrentLocation then fails with
	 * AppException instead of the query's own exception.
	 */
	private fun awaitAvailability(): Boolean {
		val latch = CountDownLatch(1)
		var result: Result<Boolean>? = null
		
		fusedClient.locationAvailability()
				.addOnSuccessListener { availability ->
					result = Result.success(availability.isLocationAvailable)
					latch.countDown()
				}
				.addOnFailureListener { e ->
					result = Result.failure(e)
					latch.countDown()
				}
		
		latch.await()
		
		// A null result after the latch opens also raises AppException.
		val r = result ?: throw AppException()
		return when (r) {
			is Result.Success -> r.value
			is Result.Failure -> return false
		}
	}
	
	@SuppressLint("MissingPermission")
	fun isLocationAvailable(): Observable<Boolean> = Single
			.fromCallable(::awaitAvailability)
			.subscribeOn(Schedulers.io())
			.toObservable()
	
	
	/**
	 * The location observable is cold, so returning it is what starts awaitLocation; a false
	 * answer gives an AppException error instead.
	 */
	private fun selectLocation(
			location: Observable<GeolocationEntity>,
			it: Boolean
	): ObservableSource<GeolocationEntity> {
		return when {
			it -> location
			else -> Observable.error(AppException())
		}
	}
}
