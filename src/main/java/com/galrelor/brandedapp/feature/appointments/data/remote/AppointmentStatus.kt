/*
 * Names an appointment's status by a required ID and an optional display name.
 */
package com.galrelor.brandedapp.feature.appointments.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AppointmentStatus(
    val ID: Long,
    val Name: String?,
) {
    companion object
}
