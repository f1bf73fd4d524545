/*
 * Room DAO that reads one staff member's pricing options at one location, joined with their
 * category, through raw queries built at runtime. One builder feeds a count, a single LIMIT/OFFSET
 * page and a paging factory. Each filters on the bookable flag, staff id and location, and
 * observes the staff pricing option table so it re-emits on change. Inserts tag mapped treatments
 * with a location, while clearing removes every row for all locations.
 */
package app.staff2

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import database.BaseDao
import database.LocationQuery
import database.build
import pricing.PricingOption as StaffPricingOptionEntity
import pricing.PricingOptionEntity as StaffPricingOptionWithCategory
import mappers.toPricingOptionEntity
import io.reactivex.Flowable
import app.staff.Treatment2

@Dao
abstract class PricingOptionQueries: BaseDao<StaffPricingOptionEntity>() {

    //region [TABLES]
    private val tableName = "staff_pricing_option"
    //endregion

    //region [HELPERS]
    // the count variant groups by pricing option, the list variant skips options without a menu action type
    private fun createFindPricingOptionsDataSourceQuery(orderBy: List<Pair<String, Boolean>>, locationId: Long, staffId: Long, bookableOnline: Boolean, isCount: Boolean = false): LocationQuery = LocationQuery(when {
        // Both variants bind bookableOnline, staffId and locationId to their three placeholders in
        // that order. The orderBy pairs are written into the SQL text, not bound.
        isCount -> "SELECT * FROM staff_pricing_option INNER JOIN pricing_option_category ON f_category_id = category_id WHERE " +
                "bookable_online = (?) AND " +
                "staff_id = (?) AND " +
                "staff_pricing_option.location_id = (?) GROUP BY pricing_option_id ${orderBy.build()}"
        else -> "SELECT * FROM staff_pricing_option INNER JOIN pricing_option_category ON f_category_id = category_id WHERE " +
                "bookable_online = (?) AND " +
                "staff_id = (?) AND " +
                "staff_pricing_option.location_id = (?) AND " +
                "menu_action_type <> \"\"${orderBy.build()}"
    }, bookableOnline, staffId, locationId)

    /**
     * Reuses the non-count base query, so a page applies the menu action type filter while the
     * count applies grouping instead.
     */
    private fun buildPagedPricingOptionQuery(offset: Int, rowCount: Int, orderBy: List<Pair<String, Boolean>>, locationId: Long, staffId: Long, bookableOnline: Boolean): LocationQuery {
        val query = createFindPricingOptionsDataSourceQuery(orderBy, locationId, staffId, bookableOnline)
        // LIMIT and OFFSET follow the ordering, and the base arguments pass through unchanged. For
        // example, offset 40 with rowCount 20 returns ordered rows 41 to 60.
        return LocationQuery("${query.sql} LIMIT $rowCount OFFSET $offset", *query.args)
    }
    //endregion
    //region [QUERIES]
    fun countPricingOptions(orderBy: List<Pair<String, Boolean>>, locationId: Long, staffId: Long, bookableOnline: Boolean): Flowable<Int> = queryCount(createFindPricingOptionsDataSourceQuery(orderBy, locationId, staffId, bookableOnline, true).toCountQuery())

    /**
     * Each page is a separate query, so callers pick offset and rowCount themselves.
     */
    fun findPricingOptions(offset: Int, rowCount: Int, orderBy: List<Pair<String, Boolean>>, locationId: Long, staffId: Long, bookableOnline: Boolean): Flowable<List<StaffPricingOptionWithCategory>> = queryPage(buildPagedPricingOptionQuery(offset, rowCount, orderBy, locationId, staffId, bookableOnline))

    /**
     * Hands Room the unpaged list query, with ordering but no LIMIT.
     */
    fun pricingOptionPagingSource(orderBy: List<Pair<String, Boolean>>, locationId: Long, staffId: Long, bookableOnline: Boolean): DataSource.Factory<Int, StaffPricingOptionWithCategory> = queryPagingSource(createFindPricingOptionsDataSourceQuery(orderBy, locationId, staffId, bookableOnline))
    //endregion
    //region [MUTATORS]
    fun insertAllPricingOptions(locationId: Long, pricingOptions: List<Treatment2>) {
        // Every mapped entity gets the same location id.
        insertAll(pricingOptions.map { it.toPricingOptionEntity(locationId) })
    }

    /**
     * Removes pricing options for every staff member and location at once.
     */
    @Query("DELETE FROM staff_pricing_option")
    abstract fun clearPricingOptions()
    //endregion

    @RawQuery(observedEntities = [StaffPricingOptionEntity::class])
    protected abstract fun queryCount(query: LocationQuery): Flowable<Int>

    /**
     * The table listed in observedEntities decides when the Flowable re-emits.
     */
    @RawQuery(observedEntities = [StaffPricingOptionEntity::class])
    protected abstract fun queryPage(query: LocationQuery): Flowable<List<StaffPricingOptionWithCategory>>

    @RawQuery(observedEntities = [StaffPricingOptionEntity::class])
    protected abstract fun queryPagingSource(query: LocationQuery): DataSource.Factory<Int, StaffPricingOptionWithCategory>

    companion object
}
