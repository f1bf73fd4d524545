/*
 * State or region given by a full name and a code string.
 */
package app.location.model

data class StateEntity(
    val fullName: String,
    val code: String,
)
