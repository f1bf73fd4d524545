package session

/**
 * Thrown when the signed-in session can no longer be renewed, so the customer must sign in again.
 */
class SessionExpiredException : Exception("Session expired")
