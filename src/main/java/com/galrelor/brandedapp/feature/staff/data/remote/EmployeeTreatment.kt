/*
 * Holds an employee ID with price and duration numbers parsed from JSON; every field is nullable,
 * so missing keys become null.
 */
package com.galrelor.brandedapp.feature.staff.data.remote

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmployeeTreatment(
    val EmployeeID: Int?,
    val RequestedPrice: Double?,
    val TreatmentDuration: Int?,
    val FinishTimeDuration: Int?,
    val ProcessingTimeDuration: Int?,
    val TotalDuration: Double?
)
