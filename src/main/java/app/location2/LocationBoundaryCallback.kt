package app.location2

import androidx.lifecycle.i0_2
import app.booking.settings.MenuItemTypeSettings
import app.cache2.CacheMode
import app.location.LocationRepository
import app.location.model.LocationEntity
import app.menu.data.MenuItemTypeService
import app.paging.LoadState
import app.query.DefaultPagedParams
import query.withPaging

class LocationBoundaryCallback(
  private val params: DefaultPagedParams,
  private val config: q0.g_2.f_2,
  private val locationRepository: LocationRepository,
  private val menuItemTypesRepository: MenuItemTypeService
) : q0.g_2.c_2<LocationEntity>() {

  private val mutableLoadState = i0_2<LoadState>()
  val loadState: i0_2<LoadState>
    get() = mutableLoadState

  private val mutableError = i0_2<Throwable>()
  val error: i0_2<Throwable>
    get() = mutableError

  private val disposables = qe.b_2()

  /**
   * Called when the list has no items: counts the locations and, if there are any,
   * loads them together with the menu item types.
   */
  override fun c() {
    super.c()

    disposables.d()
    // LOADING is published before the count request starts; both the success and the error path
    // below end in COMPLETE.
    mutableLoadState.l(LoadState.LOADING)

    // Only the first page is asked for: offset 0, with the limit taken from config.
    val nextPageParams = params.withPaging(offset = 0, limit = config.e)
    // This combined load is only used when switchOnCount picks it.
    val menuTypes = pe.m_2.h0(
      menuItemTypesRepository.getMenuItemTypes(CacheMode.Caching),
      locationRepository.getAllLocations2(CacheMode.Caching),
      ::Pair
    )

    with(disposables) {
      a(locationRepository.countLocations(nextPageParams)
        .E { switchOnCount(menuTypes, it) }
        .p(
          { onLoadComplete() },
          { onLoadError(it) }
        )
      )
    }
  }

  /**
   * A count of zero or less means source is not used.
   */
  private fun switchOnCount(
    source: pe.m_2<Pair<MenuItemTypeSettings, List<LocationEntity>>>,
    it: Int
  ): pe.d_2 =
    if (it > 0) source.I() else pe.b_2.e()

  private fun onLoadComplete() {
    mutableLoadState.l(LoadState.COMPLETE)
  }

  /**
   * An error still moves the state to COMPLETE, so observers stop waiting; the error is published
   * after that.
   */
  private fun onLoadError(e: Throwable) {
    mutableLoadState.l(LoadState.COMPLETE)
    mutableError.l(e)
  }
}
