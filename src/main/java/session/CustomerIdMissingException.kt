package session

/**
 * Thrown when no customer id can be read from the stored token, i.e. nobody is signed in.
 */
open class CustomerIdMissingException : IllegalStateException("Customer id is missing")
