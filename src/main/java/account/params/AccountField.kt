/*
 * Names the parts of the account-creation input, with FORM standing for the whole form.
 */
package account.params

enum class AccountField {
    FORM,
    FIRST_NAME,
    LAST_NAME,
    EMAIL,
    PASSWORD,
    CELL_PHONE,
    LOCATION_ID
}
