/*
 * Two sign-up presence errors, for email and first name.
 */
package app.auth2

enum class SignUpError {
    ERROR_EMAIL_PRESENCE,
    ERROR_FIRST_NAME_PRESENCE
}
