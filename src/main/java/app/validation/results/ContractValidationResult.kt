/*
 * A ValidationResult that holds a list of SignUpError values in validationResults.
 */
package app.validation.results

import app.auth2.SignUpError
import z6.ValidationResult

class ContractValidationResult(val validationResults: List<SignUpError>) : ValidationResult()
