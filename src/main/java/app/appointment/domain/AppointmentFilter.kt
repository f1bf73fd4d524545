/*
 * Keeps appointments ending strictly before or strictly after fromEndDate, so one ending exactly
 * then is dropped either way.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.model.PageEntity
import org.threeten.bp.ZonedDateTime

fun PageEntity<AppointmentEntity>.filterByEndDate(beforeFromEndDate: Boolean, fromEndDate: ZonedDateTime): PageEntity<AppointmentEntity> {
    val newResults = results.filter { if (beforeFromEndDate) it.endDateTime.isBefore(fromEndDate) else it.endDateTime.isAfter(fromEndDate) }
    // For a total of 50 and a page of 10 with 7 kept, the new total is 50 - 3 = 47.
    val totalCount = totalResultCount - (results.size - newResults.size)
    return PageEntity(totalCount, newResults)
}
