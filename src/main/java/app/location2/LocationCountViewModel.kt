/*
 * Answers whether any location exists: loadLocationCount counts locations with fixed params and
 * posts true or false to hasLocations. The location-selection calls are delegated to the injected
 * storage.
 */
package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.RxViewModel
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.query.DefaultPagedParams

class LocationCountViewModel(
  private val locationRepository: LocationRepository,
  private val locationSelectionStorage: MutableLocationDetails
) : RxViewModel(), MutableLocationDetails by locationSelectionStorage {

  private val params = DefaultPagedParams(-1)

  private val mutableHasLocations = MutableLiveData<Boolean>()
  val hasLocations: LiveData<Boolean> = mutableHasLocations

  private fun setHasLocations(locationsFound: Boolean) {
    mutableHasLocations.postValue(locationsFound)
  }

  /**
   * A count of 0 gives false and a count of 5 gives true.
   */
  private fun isPositive(it: Int): Boolean = it > 0

  /**
   * Checks whether there are any locations and publishes the answer to [hasLocations];
   * on error it publishes false.
   */
  fun loadLocationCount() {
    // The subscription is held in the view model's disposables, and because errors become false,
    // subscribe needs no error handler.
    disposables().add(
      locationRepository.countLocations(params)
        .map(::isPositive)
        .onErrorReturnItem(false)
        .subscribe(::setHasLocations)
    )
  }
}
