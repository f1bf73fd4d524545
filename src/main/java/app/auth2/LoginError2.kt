/*
 * Two constants naming presence errors for username and password.
 */
package app.auth2

enum class LoginError2 {
    ERROR_USERNAME_PRESENCE,
    ERROR_PASSWORD_PRESENCE
}
