/*
 * Pages the location list. A LivePagedListBuilder reads pages from the repository's source through
 * InvalidatingDataSourceFactory, and when that source is empty, LocationBoundaryCallback runs its
 * count and load. Load state and errors are forwarded from the callback as read-only LiveData, and
 * location-selection calls are delegated to the injected storage.
 */
package app.location2

import androidx.lifecycle.LiveData
import base.RxViewModel
import app.location.LocationRepository
import app.location.MutableLocationDetails
import app.location.model.LocationEntity
import app.menu.data.MenuItemTypeService
import app.paging.InvalidatingDataSourceFactory
import app.paging.LoadState
import app.query.DefaultPagedParams

class PagedLocationViewModel(
  private val locationSelectionStorage: MutableLocationDetails,
  private val locationRepository: LocationRepository,
  menuItemTypesRepository: MenuItemTypeService,
  buySeries: Boolean?,
  buyGc: Boolean?
) : RxViewModel(), MutableLocationDetails by locationSelectionStorage {

  /**
   * With placeholders off, the list holds only loaded rows, so LocationListAdapter2 sees no
   * placeholder nulls.
   */
  private val config = androidx.paging.PagedList.Config.Builder()
    .setPageSize(25)
    .setEnablePlaceholders(false)
    .build()

  /**
   * The same params feed both the data source and the boundary callback, so both apply the same
   * purchase filters.
   */
  private val params = DefaultPagedParams(0, buySeries = buySeries, buyGc = buyGc)

  private val boundaryCallback = LocationBoundaryCallback(
    params,
    config,
    locationRepository,
    menuItemTypesRepository
  )

  private val dataSource = InvalidatingDataSourceFactory(locationRepository.getLocations(params))

  val pagedList: LiveData<androidx.paging.PagedList<LocationEntity>> =
    androidx.paging.LivePagedListBuilder(dataSource, config)
      .setBoundaryCallback(boundaryCallback)
      .build()

  private val error: LiveData<Throwable> = boundaryCallback.error

  /**
   * Clears the location access for [locationId] in the repository.
   *
   * @param locationId id of the location
   */
  fun selectLocation(locationId: Long) {
    // Success and error are both ignored; the subscription is only held in the view model's
    // disposables.
    disposables().add(locationRepository.clearLocationAccess(locationId).subscribe({}, {}))
  }

  /**
   * The getter reads loadState when it is called, so loadState being declared further down still
   * works once construction has finished.
   */
  val loadStateLiveData: LiveData<LoadState>
    get() = loadState

  val errorLiveData: LiveData<Throwable>
    get() = error

  private val loadState: LiveData<LoadState> = boundaryCallback.loadState
}
