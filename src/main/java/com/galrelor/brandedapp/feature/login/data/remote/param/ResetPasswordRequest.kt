/*
 * Holds the password-reset fields, all nullable and without defaults.
 */
package com.galrelor.brandedapp.feature.login.data.remote.param

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResetPasswordRequest(
    val Firstname: String?,
    val Email: String?,
    val LocationID: Int?,
)
