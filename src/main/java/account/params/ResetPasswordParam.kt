/*
 * Immutable data class carrying the first name and email for a password-reset request.
 */
package account.params

data class ResetPasswordParam(
    val firstName: String,
    val email: String,
)
