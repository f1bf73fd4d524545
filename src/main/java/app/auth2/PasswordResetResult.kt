/*
 * Two password reset results: validation success and reset success.
 */
package app.auth2

enum class PasswordResetResult {
    VALIDATION_SUCCESS,
    RESET_PASSWORD_SUCCESS
}
