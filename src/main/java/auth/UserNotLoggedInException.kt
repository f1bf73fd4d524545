package auth

import session.CustomerIdMissingException

/**
 * Raised when an action needs a signed-in customer and nobody is signed in.
 */
class UserNotLoggedInException : CustomerIdMissingException()
