/*
 * Holds the single required Long ID that ConfirmAppointmentRequestJsonAdapter reads and writes.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ConfirmAppointmentRequest(
    val ID: Long
)
