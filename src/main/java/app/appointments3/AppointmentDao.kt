/*
 * Caches appointments locally and builds raw SQL that filters them by status and end time.
 * Counting, paging, the paging factory and deleting all go through whereClause, so they share one
 * status and date filter. Each builder returns a LocationQuery, and the abstract hooks that
 * subclasses supply run it. upsertAppointments writes staff first, then appointments, then each
 * appointment's pricing options.
 */
package app.appointments3

import app.appointment.AppointmentEntity
import app.appointments.cache.AppointmentStatus2
import app.appointments.cache.CachedAppointment
import app.appointments.cache.JoinAppointment
import app.booking.mapping.toBookingDto
import app.staff2.StaffQueries
import database.LocationQuery
import database.QueryDao
import database.orderByClause
import androidx.paging.DataSource
import io.reactivex.Maybe
import io.reactivex.Single

/**
 * Subclasses supply the hooks that actually execute SQL; the public methods here only assemble
 * queries and hand them to those hooks.
 */
abstract class AppointmentDao : QueryDao<CachedAppointment>() {

    private val tableName = "appointments"

    companion object

    /**
     * For onlyActive = false the empty string is dropped by whereClause's blank filter, so no
     * status condition is added.
     */
    private fun statusFilter(onlyActive: Boolean) =
        if (onlyActive) "status != ${AppointmentStatus2.CANCELLED.value}" else ""

    /**
     * With beforeFromEndDate = true this keeps rows whose end_date_time is strictly earlier than
     * fromEndDateTime; with false, strictly later ones. Equal times match neither. Both sides pass
     * through SQLite datetime(), so times are compared in normalized form.
     */
    private fun dateComparison(fromEndDateTime: String, beforeFromEndDate: Boolean): String =
        "(datetime('$fromEndDateTime') ${if (beforeFromEndDate) ">" else "<"} datetime(end_date_time))"

    /**
     * The date part is never blank, so the result always holds at least one condition and WHERE is
     * never left empty. For onlyActive = true and beforeFromEndDate = true it gives " status != …
     * AND (datetime('…') > datetime(end_date_time)) ".
     */
    private fun whereClause(onlyActive: Boolean, fromEndDateTime: String, beforeFromEndDate: Boolean): String =
        listOf(
            statusFilter(onlyActive),
            dateComparison(fromEndDateTime, beforeFromEndDate),
        )
            .asSequence()
            .filter { it.isNotBlank() }
            .joinToString(separator = " AND ", prefix = " ", postfix = " ")

    /**
     * The order-by text is appended after a space; orderByClause decides what an empty orderBy
     * list produces.
     */
    private fun buildSelectQuery(
        orderBy: List<Pair<String, Boolean>>,
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ): LocationQuery = LocationQuery(
        "SELECT * FROM appointments WHERE ${whereClause(onlyActive, fromEndDateTime, beforeFromEndDate)}" +
                orderByClause(orderBy).let { " $it" }
    )

    private fun buildPagedQuery(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ): LocationQuery {
        val base = buildSelectQuery(orderBy, onlyActive, fromEndDateTime, beforeFromEndDate)
        // LIMIT and OFFSET follow the ORDER BY, so the window applies after sorting. Offset 40
        // with rowCount 20 returns the 41st to 60th rows.
        return LocationQuery("${base.sql} LIMIT $rowCount OFFSET $offset", arrayOf(*base.args))
    }

    private fun buildDeleteQuery(
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ): LocationQuery = LocationQuery(
        "DELETE FROM appointments WHERE ${whereClause(onlyActive, fromEndDateTime, beforeFromEndDate)}"
    )

    /**
     * Null staff slots are skipped. A staff member found in several options goes to insertStaff
     * once for each place it appears.
     */
    open fun upsertAppointments(
        appointments: List<AppointmentEntity>,
        staffDao: StaffQueries,
        appointmentsPricingOptionsDao: PricingOptionsDao,
    ) {
        // Seed staff table
        appointments.forEach { appointment ->
            appointment.appointmentPricingOptions.forEach { pricingOption ->
                pricingOption.primaryStaff?.let(staffDao::insertStaff)
                pricingOption.secondaryStaff?.let(staffDao::insertStaff)
            }
        }

        // Insert appointments
        val cachedAppointments = appointments.map { it.toBookingDto() }
        insertAll(cachedAppointments)

        // Insert cached booking option
        appointments.forEach { appointment ->
            appointmentsPricingOptionsDao.upsertPricingOptions(
                appointment.appointmentPricingOptions,
                appointment.location.id
            )
        }
    }

    abstract fun findById(id: Long): Maybe<JoinAppointment>

    abstract fun clearTable()

    abstract suspend fun clearTableSuspend()

    /**
     * queryPage and countQuery run the built queries; getPage and countUntilDate are their only
     * callers in this class.
     */
    protected abstract fun queryPage(query: LocationQuery): Single<List<JoinAppointment>>

    protected abstract fun countQuery(query: LocationQuery): Single<Int>

    /** Internal — called by [newPagingFactory] to build the factory. */
    protected abstract fun createPagingFactory(query: LocationQuery): DataSource.Factory<Int, JoinAppointment>

    /**
     * Returns an Int that deleteUntilDate discards.
     */
    abstract fun executeDelete(query: LocationQuery): Int

    fun countUntilDate(
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ): Single<Int> {
        // Ordering is left empty because it does not change a count; toCountQuery turns the
        // filtered select into a count query.
        val selectQuery = toCountQuery(
            buildSelectQuery(
                orderBy = emptyList(),
                onlyActive = onlyActive,
                fromEndDateTime = fromEndDateTime,
                beforeFromEndDate = beforeFromEndDate
            )
        )

        return countQuery(selectQuery)
    }

    fun deleteUntilDate(
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ) {
        // This uses the same whereClause as countUntilDate, so a count made with the same
        // arguments covers the rows this deletes.
        executeDelete(
            buildDeleteQuery(
                onlyActive = onlyActive,
                fromEndDateTime = fromEndDateTime,
                beforeFromEndDate = beforeFromEndDate
            )
        )
    }

    fun getPage(
        offset: Int,
        rowCount: Int,
        orderBy: List<Pair<String, Boolean>>,
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ): Single<List<JoinAppointment>> {
        val pageQuery = buildPagedQuery(offset, rowCount, orderBy, onlyActive, fromEndDateTime, beforeFromEndDate)
        return queryPage(pageQuery)
    }

    /**
     * Returns a [DataSource.Factory] for the filtered and ordered appointments.
     */
    fun newPagingFactory(
        orderBy: List<Pair<String, Boolean>>,
        onlyActive: Boolean,
        fromEndDateTime: String,
        beforeFromEndDate: Boolean,
    ): DataSource.Factory<Int, JoinAppointment> {
        // The select carries no LIMIT; createPagingFactory receives the whole filtered, ordered
        // query.
        val selectQuery = buildSelectQuery(orderBy, onlyActive, fromEndDateTime, beforeFromEndDate)
        return createPagingFactory(selectQuery)
    }
}
