/*
 * Identifies one appointment by id, with an optional cache mode defaulting to null.
 */
package appointment.params

import app.cache2.CacheMode

data class GetAppointmentParam(
    val id: Long,
    val source: CacheMode? = null
)
