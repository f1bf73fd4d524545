/*
 * Immutable data class carrying account-creation values, including the phone number, preferred
 * location id and marketing email opt-in.
 */
package account.params

data class CreateAccountParam(
    val firstName: String,
    val lastName: String,
    val email: String,
    val password: String,
    val phone: String,
    val preferredLocationId: Long,
    val marketingEmailOptIn: Boolean
)
