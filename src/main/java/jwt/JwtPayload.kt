package jwt

/**
 * The registered claims every JWT payload carries: issuer, subject, audience, expiry and not-before
 * always, issued-at and token id when the issuer sets them.
 */
interface JwtPayload {
    val issuer: String
    val subject: String
    val audience: String
    val expiresAt: String
    val notBefore: String
    val issuedAt: String?
    val id: String?
}
