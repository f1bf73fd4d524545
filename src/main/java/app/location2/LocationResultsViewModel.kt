/*
 * Loads the user's locations once per view model and exposes them as a Result in results.
 * fetchLocations passes the permission flag, together with a fixed sort and purchase filters, to
 * UserLocationsProvider, then maps the stream through ResultMapper and posts each value.
 */
package app.location2

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import base.LocationStorageViewModel
import app.functional.Result
import app.functional.ResultMapper
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location.model.LocationSortOrder
import kotlin.collections.listOf
import app.query.PermissionState
import app.query.QueryParams
import app.location.model2.LocationsWithDistance
import app.locations2.UserLocationsProvider

class LocationResultsViewModel(
  locationSelectionStorage: MutableLocationDetails,
  locationRepository: LocationRepository,
  private val getLocations: UserLocationsProvider,
  private val buySeries: Boolean?,
  private val buyGc: Boolean?
) : LocationStorageViewModel(locationSelectionStorage, locationRepository) {

  private val mutableResults = MutableLiveData<Result<LocationsWithDistance>>()
  val results: LiveData<Result<LocationsWithDistance>> = mutableResults

  /**
   * Loads the locations, unless a result is already present.
   */
  fun fetchLocations(locationPermissionGranted: Boolean) {
    // The check reads the posted value, so once a result has arrived later calls do nothing, for
    // example when a recreated fragment gets the same view model.
    if (mutableResults.value == null) {
      disposables().add(
        getLocations.execute(PermissionState(locationPermissionGranted, searchParams))
          .compose(ResultMapper())
          .subscribe { postResult(it) }
      )
    }
  }

  /**
   * Declared after fetchLocations but set during construction, so it is ready before any call; the
   * sort is by country, then state, then name, each paired with true.
   */
  private val searchParams = QueryParams(
    sortBy = listOf(
      LocationSortOrder.COUNTRY to true,
      LocationSortOrder.STATE to true,
      LocationSortOrder.NAME to true
    ),
    buySeries = buySeries,
    buyGc = buyGc
  )

  /**
   * postValue lets results be delivered from any thread.
   */
  private fun postResult(result: Result<LocationsWithDistance>) {
    mutableResults.postValue(result)
  }
}
