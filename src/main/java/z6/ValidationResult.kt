package z6

/**
 * Thrown when a form fails validation; subclasses carry the failed fields.
 */
open class ValidationResult : Exception()
