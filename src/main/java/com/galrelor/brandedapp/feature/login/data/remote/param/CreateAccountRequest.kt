/*
 * Holds the sign-up fields, all nullable. The email and SMS consent flags default to true when not
 * given.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CreateAccountRequest(
    val FirstName: String?,
    val LastName: String?,
    val Email: String?,
    val Password: String?,
    val CellPhone: String?,
    val AllowReceivePromotionalEmails: Boolean?,
    val LocationID: Int?,
    val AllowReceiveEmails: Boolean? = true,
    val AllowReceiveSMS: Boolean? = true
)
