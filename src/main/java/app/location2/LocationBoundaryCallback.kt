/*
 * Drives a paged location list when its source comes back empty. onZeroItemsLoaded counts the
 * locations and, only when the count is above zero, waits for the menu item types and all
 * locations to load. It then posts LOADING and later COMPLETE to loadState, and on failure also
 * posts to error; postValue lets this happen from background threads.
 */
package app.location2

import androidx.lifecycle.MutableLiveData
import app.booking.settings.MenuItemTypeEntity as MenuItemTypeSettings
import app.cache2.CacheMode
import app.location.LocationRepository
import app.location.model.LocationEntity
import app.menu.data.MenuItemTypeService
import app.paging.LoadState
import app.query.DefaultPagedParams
import app.query.withPaging

class LocationBoundaryCallback(
  private val params: DefaultPagedParams,
  private val config: androidx.paging.PagedList.Config,
  private val locationRepository: LocationRepository,
  private val menuItemTypesRepository: MenuItemTypeService
) : androidx.paging.PagedList.BoundaryCallback<LocationEntity>() {

  private val mutableLoadState = MutableLiveData<LoadState>()
  val loadState: MutableLiveData<LoadState>
    get() = mutableLoadState

  private val mutableError = MutableLiveData<Throwable>()
  val error: MutableLiveData<Throwable>
    get() = mutableError

  private val disposables = io.reactivex.disposables.CompositeDisposable()

  /**
   * Called when the list has no items: counts the locations and, if there are any,
   * loads them together with the menu item types.
   */
  override fun onZeroItemsLoaded() {
    super.onZeroItemsLoaded()

    // Disposing of any earlier run still in flight keeps a repeated empty load from posting twice.
    disposables.clear()
    mutableLoadState.postValue(LoadState.LOADING)

    // No initial size is set in PagedLocationViewModel's config, so the hint defaults to three
    // pages: with page size 25 this counts page 0 with size 75.
    val nextPageParams = params.withPaging(page = 0, pageSize = config.initialLoadSizeHint)
    // The zip is cold, so nothing is fetched here; it is only subscribed through switchOnCount.
    val menuTypes = io.reactivex.Observable.zip(
      menuItemTypesRepository.getAggregateMenuItemTypes(CacheMode.Caching),
      locationRepository.getAllLocations(CacheMode.Caching),
      ::Pair
    )

    with(disposables) {
      add(locationRepository.countLocations(nextPageParams)
        .flatMapCompletable { switchOnCount(menuTypes, it) }
        .subscribe(
          { onLoadComplete() },
          { onLoadError(it) }
        )
      )
    }
  }

  /**
   * A count of 0 completes at once; a count of 3 completes only when the zipped source completes,
   * and its pairs are discarded.
   */
  private fun switchOnCount(
    source: io.reactivex.Observable<Pair<MenuItemTypeSettings, List<LocationEntity>>>,
    it: Int
  ): io.reactivex.CompletableSource =
    if (it > 0) source.ignoreElements() else io.reactivex.Completable.complete()

  private fun onLoadComplete() {
    mutableLoadState.postValue(LoadState.COMPLETE)
  }

  /**
   * COMPLETE is posted before the error so that the loading state ends on failure too.
   */
  private fun onLoadError(e: Throwable) {
    mutableLoadState.postValue(LoadState.COMPLETE)
    mutableError.postValue(e)
  }
}
