/*
 * Holds a username and password with a LoginField subject that defaults to FORM.
 */
package account.params

class LoginParam(val username: String, val password: String, val subject: LoginField = LoginField.FORM)
