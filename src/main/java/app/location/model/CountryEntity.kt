/*
 * Country identified by a full name and a separate code string.
 */
package app.location.model

data class CountryEntity(
    val fullName: String,
    val code: String,
)
