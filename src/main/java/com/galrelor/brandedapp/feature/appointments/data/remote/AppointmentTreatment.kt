/*
 * Holds one treatment within an appointment as read from JSON: its time range, employee preference
 * flags, and up to two employees, with every field allowed to be null.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentTreatment(
    val ID: Long?,
    val AppointmentID: Long?,
    val StartDateTimeOffset: String?,
    val EndDateTimeOffset: String?,
    val EmployeeWasRequested: Boolean?,
    val GenderPreferenceFemale: Boolean?,
    val Treatment: Treatment?,
    val Employee: Employee?,
    val Employee2: Employee?
)
