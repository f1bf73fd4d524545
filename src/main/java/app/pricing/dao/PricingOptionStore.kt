/*
 * Reads and writes cached pricing options for a location. Both reads start from one SQL select
 * that joins each option to its category and filters by the bookable-online flag and the location.
 * The paged read appends LIMIT and OFFSET to that select, and the count turns it into a count
 * query through toCountQuery. Subclasses run the built queries through listQuery and countQuery
 * and return the results as Flowables.
 */
package app.pricing.dao

import app.pricing.cache.CachedPricingOption
import app.pricing.cache.JoinPricingOption
import booking.catalog.PricingOptionEntity
import database.EntityStore
import database.LocationQuery
import database.orderByClause
import mapper.toEntity
import io.reactivex.Flowable

abstract class PricingOptionStore : EntityStore<CachedPricingOption>() {
    private val tableName = "pricing_option"

    private fun buildSelectQuery(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean
    ): LocationQuery {
        // Placeholders bind in order, first the bookable flag and then the location id, matching
        // the args array below; orderByClause appends the ordering built from the given pairs.
        val sql = "SELECT * FROM pricing_option INNER JOIN pricing_option_category ON f_category_id = category_id WHERE bookable_online = (?) AND pricing_option.location_id = (?) ${orderByClause(orderBy)}"
        val args = arrayOf<Any>(
            bookableOnline,
            locationId
        )
        return LocationQuery(sql, args)
    }

    private fun buildPagedQuery(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean
    ): LocationQuery {
        val query = buildSelectQuery(orderBy, locationId, bookableOnline)
        // Row count and offset are written straight into the SQL rather than bound as arguments,
        // and the args are copied into a new array; for example, offset 20 and rowCount 10 yield
        // "LIMIT 10 OFFSET 20", the third page of ten.
        return LocationQuery("${query.sql} LIMIT $rowCount OFFSET $offset", query.args.copyOf())
    }

    fun countOptions(
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean
    ): Flowable<Int> {
        return countQuery(buildSelectQuery(orderBy, locationId, bookableOnline).toCountQuery())
    }

    fun queryOptions(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        locationId: Long,
        bookableOnline: Boolean
    ): Flowable<List<JoinPricingOption>> {
        return listQuery(
            buildPagedQuery(offset, rowCount, orderBy, locationId, bookableOnline)
        )
    }

    fun insertOptions(
        locationId: Long,
        pricingOptions: List<PricingOptionEntity>
    ) {
        insert(pricingOptions.map { it.toEntity(locationId) })
    }

    abstract fun deleteAll()

    protected abstract fun listQuery(query: LocationQuery): Flowable<List<JoinPricingOption>>

    protected abstract fun countQuery(query: LocationQuery): Flowable<Int>

    companion object
}
