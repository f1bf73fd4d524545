/*
 * Checks the phone rule of CreateAccountValidator with the form's subject set to the phone field,
 * where each failure is a CELL_PHONE_FORMAT entry in the returned list and a passing number gives
 * an empty list.
 */
package com.galrelor.brandedapp.feature.login

import account.params.AccountField
import account.params.CreateAccountForm
import app.auth2.ValidationRule.CELL_PHONE_FORMAT
import login.interactor.CreateAccountValidator
import org.junit.Assert.assertEquals
import org.junit.Test

/** The create-account form's phone rule: ten digits, not beginning with 0 or 1. */
class CreateAccountValidatorTest {
    private val validator = CreateAccountValidator()

    /**
     * Builds a form holding only the phone number, with CELL_PHONE as its subject.
     */
    private fun phone(number: String) = validator.validate(CreateAccountForm(cellPhone = number, subject = AccountField.CELL_PHONE))

    @Test
    fun tenDigitNumbersPassUnlessTheyBeginWithZeroOrOne() {
        // Parentheses, spaces and dashes are allowed around the digits.
        assertEquals(emptyList<Any>(), phone("(503) 555-0199"))
        assertEquals(emptyList<Any>(), phone("503-555-0141"))
        // The area code 103 begins with 1, so it fails.
        assertEquals(listOf(CELL_PHONE_FORMAT), phone("(103) 555-0199"))
        assertEquals(listOf(CELL_PHONE_FORMAT), phone("0035550199"))
        // Only nine digits, so it fails.
        assertEquals(listOf(CELL_PHONE_FORMAT), phone("503 555 019"))
    }
}
