/*
 * Names the parts of the login input, with FORM standing for the whole form.
 */
package account.params

enum class LoginField {
    FORM,
    USERNAME,
    PASSWORD
}
