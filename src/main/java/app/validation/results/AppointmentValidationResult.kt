/*
 * A ValidationResult that holds a list of LoginError2 values in validationResults.
 */
package app.validation.results

import app.auth2.LoginError2
import z6.ValidationResult

class AppointmentValidationResult(val validationResults: List<LoginError2>) : ValidationResult()
