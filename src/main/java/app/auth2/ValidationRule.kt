/*
 * Thirteen constants, each pairing a field with a presence, format or length check.
 */
package app.auth2

enum class ValidationRule {
    FIRST_NAME_PRESENCE,
    FIRST_NAME_LENGTH,
    LAST_NAME_PRESENCE,
    LAST_NAME_LENGTH,
    EMAIL_PRESENCE,
    EMAIL_FORMAT,
    EMAIL_LENGTH,
    PASSWORD_PRESENCE,
    PASSWORD_FORMAT,
    PASSWORD_LENGTH,
    CELL_PHONE_PRESENCE,
    CELL_PHONE_FORMAT,
    LOCATION_ID_PRESENCE
}
