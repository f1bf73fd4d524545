/*
 * Builds SQL for the cached location table at run time and runs it through Room raw queries,
 * returning RxJava results or a paging DataSource factory. Every public query goes through
 * buildQuery. It joins menu_item_type when a series or gift-card value is given and
 * location_access when visited locations are requested. It ANDs the non-blank filters under a
 * single WHERE and appends the ORDER BY from orderByClause. buildPagedQuery adds LIMIT/OFFSET, and
 * countLocations wraps the query with toCountQuery.
 */
package app.data.location

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Transaction
import app.cache3.CachedLocation
import database.BaseDao
import database.LocationQuery
import database.orderByClause
import app.data.mapper.cache
import app.location.model.LocationEntity
import io.reactivex.Completable
import io.reactivex.Single

@Dao
abstract class LocationDao : BaseDao<CachedLocation>() {

  companion object

  private val tableName = "location"

  @Transaction
  @RawQuery(observedEntities = [CachedLocation::class])
  protected abstract fun queryLocations(query: LocationQuery): Single<List<CachedLocation>>

  @Transaction
  @RawQuery(observedEntities = [CachedLocation::class])
  abstract fun queryLocationsCount(query: LocationQuery): Single<Int>

  /**
   * observedEntities lets Room invalidate the DataSource when location rows change, so paged lists
   * reload.
   */
  @RawQuery(observedEntities = [CachedLocation::class])
  protected abstract fun createLocationsFactory(query: LocationQuery): DataSource.Factory<Int, CachedLocation>

  @Query("DELETE FROM location")
  abstract fun clearLocations()

  /**
   * Empty branches leave only stray spaces, which SQL ignores. WHERE is emitted only when a filter
   * exists, because a bare WHERE before ORDER BY would be a syntax error.
   */
  private fun buildBaseQuery(
    needsMenuItemTypesJoin: Boolean,
    needsLocationAccessJoin: Boolean,
    hasFilters: Boolean
  ) = "SELECT * FROM location " +
    "${if (needsMenuItemTypesJoin) "INNER JOIN menu_item_type on menu_item_type.location_id = location.location_id" else ""} " +
    "${if (needsLocationAccessJoin) "LEFT JOIN location_access on location_access.location_id = location.location_id" else ""} " +
    "${if (hasFilters) "WHERE" else ""} "

  private fun buildQuery(
    buySeries: Int?,
    buyGiftCard: Int?,
    checkVisitedLocations: Boolean,
    orderBy: List<Pair<String, Boolean>>
  ): LocationQuery {
    val needsMenuItemTypesJoin = buySeries != null || buyGiftCard != null
    val clauses = mutableListOf<String>()
    clauses.add(buildMenuItemTypeFilter(buySeries, buyGiftCard))
    clauses.add(buildVisitedFilter(checkVisitedLocations))
    // Example: buySeries=1, no gift card, visited=true gives " (menu_item_type.series = 1) AND
    // (location_access.location_id IS NOT NULL) ". With no filters the result is just the prefix
    // and postfix spaces, which isNotBlank treats as empty.
    val filterClause = clauses.asSequence()
      .filter { clause -> clause.isNotBlank() }
      .joinToString(" AND ", " ", " ")

    val baseQuery = buildBaseQuery(
      needsMenuItemTypesJoin = needsMenuItemTypesJoin,
      needsLocationAccessJoin = checkVisitedLocations,
      hasFilters = filterClause.isNotBlank()
    )

    return LocationQuery("$baseQuery $filterClause ${orderBy.orderByClause()} ")
  }

  private fun buildPagedQuery(
    buySeries: Int?,
    buyGiftCard: Int?,
    checkVisitedLocations: Boolean,
    orderBy: List<Pair<String, Boolean>>,
    limit: Int,
    offset: Int
  ): LocationQuery {
    val baseQuery = buildQuery(buySeries, buyGiftCard, checkVisitedLocations, orderBy)
    // negative limit or offset means no pagination
    val paginationClause = if (limit >= 0 && offset >= 0) "LIMIT $limit OFFSET $offset" else ""
    // LIMIT/OFFSET go after the ORDER BY already in the base SQL, as SQL requires. The base
    // query's args are carried over.
    return LocationQuery("${baseQuery.sql} $paginationClause", baseQuery.args)
  }

  /**
   * The two values are ORed inside parentheses so they group as one condition beside the visited
   * filter. For example, series=1 and giftCard=1 gives " (menu_item_type.series = 1 OR
   * menu_item_type.gift_certificates = 1) ".
   */
  private fun buildMenuItemTypeFilter(
    buySeries: Int?,
    buyGiftCard: Int?
  ): String {
    val clauses = mutableListOf<String>()
    if (buySeries != null) {
      clauses.add("menu_item_type.series = $buySeries")
    }
    if (buyGiftCard != null) {
      clauses.add("menu_item_type.gift_certificates = $buyGiftCard")
    }
    if (clauses.isNotEmpty()) {
      return clauses.joinToString(" OR ", " (", ") ")
    }
    return ""
  }

  private fun buildVisitedFilter(
    visitedLocationFilter: Boolean
  ): String {
    // The LEFT JOIN leaves location_access columns NULL for locations with no access row, so this
    // keeps only those that have one. buildQuery adds that join with the same flag.
    return if (visitedLocationFilter) {
      "(location_access.location_id IS NOT NULL)"
    } else ""
  }

  /**
   * Counting always applies the visited filter and no ordering.
   */
  fun countLocations(
    buySeries: Int?,
    buyGc: Int?
  ): Single<Int> =
    queryLocationsCount(toCountQuery(buildQuery(buySeries, buyGc, true, emptyList())))

  /**
   * The default of -1 for rowCount and offset skips pagination and returns every matching row.
   */
  fun getAllLocations(
    buySeries: Int? = null,
    buyGc: Int? = null,
    visitedLocationFilter: Boolean = false,
    orderBy: List<Pair<String, Boolean>>,
    rowCount: Int = -1,
    offset: Int = -1
  ): Single<List<CachedLocation>> =
    queryLocations(
      buildPagedQuery(
        buySeries,
        buyGc,
        visitedLocationFilter,
        orderBy,
        rowCount,
        offset
      )
    )

  /**
   * The unpaged query is handed to Room, whose DataSource does the page slicing.
   */
  fun getLocationsDataSourceFactory(
    buySeries: Int?,
    buyGc: Int?,
    visitedLocationFilter: Boolean,
    orderBy: List<Pair<String, Boolean>>
  ): DataSource.Factory<Int, CachedLocation> =
    createLocationsFactory(buildQuery(buySeries, buyGc, visitedLocationFilter, orderBy))

  /**
   * The insert runs only when the Completable is subscribed. Each entity is mapped to its cached
   * form first.
   */
  fun cacheLocations(locations: List<LocationEntity>): Completable =
    Completable.fromAction { insert(locations.map { it.cache() }) }
}
