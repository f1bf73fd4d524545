/*
 * Checks LoginCredentialsValidator's result list: a form with no subject checks both fields,
 * username error first, and a subject limits the check to its own field, ignoring the other even
 * when it is empty.
 */
package com.galrelor.brandedapp.feature.login

import account.params.LoginField
import account.params.LoginParam
import app.auth2.LoginError2.ERROR_PASSWORD_PRESENCE
import app.auth2.LoginError2.ERROR_USERNAME_PRESENCE
import login.interactor.LoginCredentialsValidator
import org.junit.Assert.assertEquals
import org.junit.Test

/** The sign-in form's rule: each field must hold more than blanks; the subject picks the fields checked. */
class LoginCredentialsValidatorTest {
    private val validator = LoginCredentialsValidator()

    @Test
    fun formChecksBothFieldsUsernameFirst() {
        // A single space counts as missing, and the errors come in a fixed order, username before
        // password.
        assertEquals(listOf(ERROR_USERNAME_PRESENCE, ERROR_PASSWORD_PRESENCE), validator.validate(LoginParam(" ", "")))
        assertEquals(emptyList<Any>(), validator.validate(LoginParam("ava@example.com", "x")))
    }

    @Test
    fun subjectChecksOnlyItsField() {
        // With the password as subject, the empty username is not reported.
        assertEquals(emptyList<Any>(), validator.validate(LoginParam("", "secret", LoginField.PASSWORD)))
        assertEquals(listOf(ERROR_PASSWORD_PRESENCE), validator.validate(LoginParam("ava@example.com", "  ", LoginField.PASSWORD)))
        // A tab alone counts as blank.
        assertEquals(listOf(ERROR_USERNAME_PRESENCE), validator.validate(LoginParam("\t", "secret", LoginField.USERNAME)))
        // With the username as subject, the empty password is not reported.
        assertEquals(emptyList<Any>(), validator.validate(LoginParam("ava@example.com", "", LoginField.USERNAME)))
    }
}
