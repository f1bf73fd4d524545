package session

import domain.TokenRepository

/**
 * The session's source of the anonymous (client credentials) token.
 */
typealias BookerSession = TokenRepository
