/*
 * Lists four login failure kinds, visible only within this module.
 */
package app.login3

internal enum class LoginFailureReason {

    PASSWORD_FAILED, LAST_ATTEMPT, DUPLICATE_ACCOUNT, ACCOUNT_LOCKED

}
