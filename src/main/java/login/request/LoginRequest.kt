package login.request

import account.params.LoginParam

/**
 * The credentials SubmitLogin sends to the token endpoint: the user name and password of the form.
 */
typealias LoginRequest = LoginParam
