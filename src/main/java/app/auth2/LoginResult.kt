/*
 * Two login result constants: validation success and authorization success.
 */
package app.auth2

enum class LoginResult {
    VALIDATION_SUCCESS,
    AUTHORIZATION_SUCCESS
}
