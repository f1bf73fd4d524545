/*
 * Holds raw account-creation input with empty or zero defaults, plus an AccountField subject that
 * defaults to FORM.
 */
package account.params

class CreateAccountForm(
    val firstName: String = "",
    val lastName: String = "",
    val email: String = "",
    val password: String = "",
    val cellPhone: String = "",
    val locationID: Long = 0L,
    val subject: AccountField = AccountField.FORM,
)
