/*
 * Turns appointment search options into a map of request query parameters. The five nullable
 * options are dropped when unset, and the rest are always sent.
 */
package app.appointments.query

/**
 * The page and count values are sent as given, under the keys pageNumber and count.
 */
class AppointmentQueryParams(
    private val onlyActive: Boolean,
    private val includeDependentAppointments: Boolean,
    private val onlyClasses: Boolean,
    private val excludeEnrollmentAppointments: Boolean?,
    private val fromStartDate: String?,
    private val toStartDate: String?,
    private val sortDirection: String?,
    private val sortBy: String?,
    private val page: Int,
    private val count: Int
) {
    /**
     * Builds the query map; entries with null values are left out.
     */
    fun toQueryMap(): Map<String, Any> {
        // filterValues drops null entries, and mapValues then narrows the value type from Any? to
        // Any. For example, with all five nullable options null, the result keeps six of the
        // eleven keys.
        return mapOf(
            // the same flag is sent under two keys
            "only_active" to onlyActive,
            "onlyActiveAppointments" to onlyActive,
            "includeDependentAppointments" to includeDependentAppointments,
            "onlyClasses" to onlyClasses,
            "excludeEnrollmentAppointments" to excludeEnrollmentAppointments,
            "fromStartDate" to fromStartDate,
            "toStartDate" to toStartDate,
            "sortDirection" to sortDirection,
            "sortBy" to sortBy,
            "pageNumber" to page,
            "count" to count
        ).filterValues { it != null }
            .mapValues { it.value as Any }
    }

    /**
     * An empty companion object, so that extension members can be declared on
     * AppointmentQueryParams.Companion.
     */
    companion object
}
