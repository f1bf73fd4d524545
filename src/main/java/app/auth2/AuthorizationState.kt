/*
 * Names two authorization states, authorized and unauthorized, nothing more.
 */
package app.auth2

enum class AuthorizationState {
    AUTHORIZED,
    UNAUTHORIZED
}
