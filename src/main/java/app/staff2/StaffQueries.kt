/*
 * Room DAO for staff at one location whose type id is in a given list. Raw queries built at
 * runtime back a count, a single LIMIT/OFFSET page and a paging factory, all sharing one base
 * query and all observing the staff table. Domain Staff objects are mapped to entities on insert,
 * and a single row can be fetched by id.
 */
package app.staff2

import androidx.paging.DataSource
import androidx.room.Dao
import androidx.room.Query
import androidx.room.RawQuery
import database.BaseDao
import database.LocationQuery
import model.Staff as StaffEntity
import mappers.toStaffEntity
import io.reactivex.Flowable
import app.staff.Staff

@Dao
abstract class StaffQueries: BaseDao<StaffEntity>() {

    //region [TABLES]
    private val tableName = "staff"
    //endregion

    //region [HELPERS]
    // one placeholder per type id, each id bound separately
    private fun buildStaffSelectQuery(orderBy: String, isAscending: Boolean, locationId: Long, types: List<Long>): LocationQuery = LocationQuery("SELECT * FROM staff WHERE "
            + "type_id IN (${types.joinToString { "?" }}) AND "
            + "location_id = ? "
            + "ORDER BY $orderBy ${if (isAscending) "ASC" else "DESC"} "
    , *types.toTypedArray(), locationId)

    private fun buildPagedStaffQuery(offset: Int, rowCount: Int, orderBy: String, isAscending: Boolean, locationId: Long, types: List<Long>): LocationQuery {
        // Type ids are bound first and the location last. For example, types [2, 5] give "type_id
        // IN (?, ?)" with arguments 2, 5 and the location id, while an empty list gives "IN ()"
        // with only the location bound.
        val query = buildStaffSelectQuery(orderBy, isAscending, locationId, types)
        // orderBy is inserted as raw column text followed by ASC or DESC, and LIMIT/OFFSET comes
        // after that ordering.
        return LocationQuery("${query.sql} LIMIT $rowCount OFFSET $offset", *query.args)
    }
    //endregion
    //region [QUERIES]
    fun countStaff(orderBy: String, isAscending: Boolean, locationId: Long, types: List<Long>): Flowable<Int> = queryCount(buildStaffSelectQuery(orderBy, isAscending, locationId, types).toCountQuery())

    /**
     * With offset 0 and rowCount 25, this returns the first 25 matching staff in the chosen order.
     */
    fun findStaffPage(offset: Int, rowCount: Int, orderBy: String, isAscending: Boolean, locationId: Long, types: List<Long>): Flowable<List<StaffEntity>> = queryPage(buildPagedStaffQuery(offset, rowCount, orderBy, isAscending, locationId, types))

    /**
     * Passes the full ordered query without LIMIT, leaving paging to the returned factory.
     */
    fun lanmeTiaSource(orderBy: String, isAscending: Boolean, locationId: Long, types: List<Long>): DataSource.Factory<Int, StaffEntity> = queryPagingSource(buildStaffSelectQuery(orderBy, isAscending, locationId, types))
    //endregion
    //region [MUTATORS]
    fun insertAllStaff(staff: List<Staff>) {
        // Batch insert of mapped entities; how conflicts resolve depends on BaseDao.
        insertAll(staff.map { it.toStaffEntity() })
    }

    fun insertStaff(staff: Staff) {
        insert(staff.toStaffEntity())
    }

    // clear for every location
    @Query("DELETE FROM staff")
    abstract fun clearStaff()
    //endregion

    @Query("SELECT * FROM staff WHERE id = :id LIMIT 1")
    abstract fun getStaffById(id: Long): Flowable<StaffEntity>

    /**
     * All three raw queries observe the staff table, so inserts or clears trigger new emissions.
     */
    @RawQuery(observedEntities = [StaffEntity::class])
    protected abstract fun queryCount(query: LocationQuery): Flowable<Int>

    @RawQuery(observedEntities = [StaffEntity::class])
    protected abstract fun queryPage(query: LocationQuery): Flowable<List<StaffEntity>>

    @RawQuery(observedEntities = [StaffEntity::class])
    protected abstract fun queryPagingSource(query: LocationQuery): DataSource.Factory<Int, StaffEntity>

    companion object

}
