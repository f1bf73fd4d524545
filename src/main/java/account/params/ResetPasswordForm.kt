/*
 * Holds first name and email for a password reset, with the subject defaulting to FORM.
 */
package account.params

class ResetPasswordForm(
    val firstName: String,
    val email: String,
    val subject: ResetField = ResetField.FORM,
)
