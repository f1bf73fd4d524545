/*
 * A ValidationResult that holds a list of ValidationRule values in validationResults.
 */
package app.validation.results

import app.auth2.ValidationRule
import z6.ValidationResult

class ClassValidationResult(val validationResults: List<ValidationRule>) : ValidationResult()
