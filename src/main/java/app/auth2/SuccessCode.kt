/*
 * Three success codes: validation, account creation and authorization success.
 */
package app.auth2

enum class SuccessCode {
    VALIDATION_SUCCESS,
    CREATE_ACCOUNT_SUCCESS,
    AUTHORIZATION_SUCCESS
}
