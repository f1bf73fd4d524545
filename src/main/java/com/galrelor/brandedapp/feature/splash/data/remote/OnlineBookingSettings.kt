/*
 * Booking options read from JSON: two nullable flags and a nullable link string.
 */
package com.galrelor.brandedapp.feature.splash.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OnlineBookingSettings(
    val SelectTechnician: Boolean?,
    val AllowCancelAppointments: Boolean?,
    val ExternalEcommerceLink: String?
)
