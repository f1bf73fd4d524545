/*
 * Holds one appointment as read from JSON; only ID is required, and every other field may be null
 * or absent.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.galrelor.brandedapp.core.data.remote.Price
import com.squareup.moshi.JsonClass

/**
 * Property names match the JSON keys exactly, including their capitals.
 */
@JsonClass(generateAdapter = true)
data class Appointment(
    val Confirmable: Boolean?,
    val FinalTotal: Price?,
    val ID: Long,
    val IsCancelled: Boolean?,
    val IsNoShow: Boolean?,
    val LocationID: Long?,
    val Status: AppointmentStatus?,
    val StartDateTimeOffset: String?,
    val EndDateTimeOffset: String?,
    val AppointmentTreatments: List<AppointmentTreatment>?
)
