/*
 * Names the parts of the password-reset input, with FORM covering the whole form.
 */
package account.params

enum class ResetField {
    FORM,
    FIRST_NAME,
    EMAIL
}
