/*
 * Decodes the header and payload of a JWT string into a typed holder using Moshi, without reading
 * or checking the signature. decode splits the token on dots and Base64-decodes the first two
 * parts to UTF-8 JSON. It then parses the header as a string-to-string map and the payload with
 * the given class, and throws IOException if either parse yields null.
 */
package app.model

import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import okio.ByteString.Companion.decodeBase64
import java.io.IOException
import jwt.JwtPayload

data class Jwt<Payload : JwtPayload>(
    private val headers: Map<String, String>,
    val payload: Payload
) {

    /** The decoded claims; callers read them as either payload or value. */
    val value: Payload get() = payload

    companion object {
        /** Same as [decode]. */
        fun <Payload : JwtPayload> parse(jwt: String, moshi: Moshi, payloadClass: Class<Payload>): Jwt<Payload> =
            decode(jwt, moshi, payloadClass)

        fun <Payload : JwtPayload> decode(
            jwt: String,
            moshi: Moshi,
            payloadClass: Class<Payload>
        ): Jwt<Payload> {
            val headers: Map<String, String>? = decodeHeader(jwt)
                .let { serializedHeader ->
                    moshi.adapter<Map<String, String>>(
                        Types.newParameterizedType(
                            Map::class.java,
                            String::class.java,
                            String::class.java
                        )
                    ).fromJson(serializedHeader)
                }
            val payload: Payload? = decodePayload(jwt)
                .let { serializedPayload ->
                    moshi.adapter(payloadClass).fromJson(serializedPayload)
                }

            // A part whose JSON is the literal null also ends here.
            if (headers == null || payload == null) throw IOException("Malformed JWT")

            return Jwt(headers, payload)
        }

        private fun decodeHeader(jwt: String): String {
            val jwtParts = jwt.splitJwt().takeIf { it.isNotEmpty() } ?: return ""
            // Invalid Base64 also becomes an empty string rather than null.
            return jwtParts[0].decodeBase64()?.utf8() ?: ""
        }

        private fun decodePayload(jwt: String): String {
            // A token with no dot, such as "abc", has no second part, so the payload adapter
            // receives an empty string.
            val jwtParts = jwt.splitJwt().takeIf { it.size > 1 } ?: return ""
            return jwtParts[1].decodeBase64()?.utf8() ?: ""
        }

        private fun String.splitJwt() =
            split(".")
    }
}
