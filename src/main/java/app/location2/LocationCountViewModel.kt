package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.i0_2
import base.RxViewModel
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.query.DefaultPagedParams

class LocationCountViewModel(
  private val locationRepository: LocationRepository,
  private val locationSelectionStorage: MutableLocationDetails
) : RxViewModel(), MutableLocationDetails by locationSelectionStorage {

  private val params = DefaultPagedParams(-1)

  private val mutableHasLocations = i0_2<Boolean>()
  val hasLocations: LiveData<Boolean> = mutableHasLocations

  private fun setHasLocations(locationsFound: Boolean) {
    mutableHasLocations.l(locationsFound)
  }

  /**
   * Any count above zero means locations exist; zero or a negative count reads as none.
   */
  private fun isPositive(it: Int): Boolean = it > 0

  /**
   * Checks whether there are any locations and publishes the answer to [hasLocations];
   * on error it publishes false.
   */
  fun loadLocationCount() {
    // Each call adds a new subscription to disposables; earlier ones are kept.
    disposables().a(
      locationRepository.countLocations(params)
        .K(::isPositive)
        .Q(false)
        .U(::setHasLocations)
    )
  }
}
