/*
 * The project's stand-in for the backend API, written for tests and the start (not the real service):
 * HS256 JSON Web Tokens for the customer's access token (all claims are JSON strings).
 */
package standin

import java.security.MessageDigest
import java.util.Base64
import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

object Jwt {
    private val encoder = Base64.getUrlEncoder().withoutPadding()
    private val decoder = Base64.getUrlDecoder()

    fun sign(claims: Map<String, String>, secret: ByteArray): String {
        val header = encoder.encodeToString(Json.write(mapOf("alg" to "HS256", "typ" to "JWT")).toByteArray())
        val payload = encoder.encodeToString(Json.write(claims).toByteArray())
        return "$header.$payload.${encoder.encodeToString(mac("$header.$payload", secret))}"
    }

    fun verify(token: String, secret: ByteArray): Boolean {
        val parts = token.split('.')
        if (parts.size != 3) return false
        val expected = mac("${parts[0]}.${parts[1]}", secret)
        return runCatching { MessageDigest.isEqual(expected, decoder.decode(parts[2])) }.getOrDefault(false)
    }

    /** The payload's claims, unverified. */
    fun claims(token: String): Obj = Json.obj(String(decoder.decode(token.split('.')[1])))

    private fun mac(data: String, secret: ByteArray): ByteArray =
        Mac.getInstance("HmacSHA256").apply { init(SecretKeySpec(secret, "HmacSHA256")) }.doFinal(data.toByteArray())
}
