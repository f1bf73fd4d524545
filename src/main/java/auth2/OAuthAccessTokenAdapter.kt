/*
 * Converts OAuthAccessToken to and from JSON with Moshi, using the keys access_token, expires_in,
 * refresh_token, scope and token_type. fromJson returns early on a JSON null; otherwise it opens
 * the object, lets readToken collect the fields and closes the object again. toJson writes the
 * same keys in a fixed order. The delegate adapters are built once in init, and the companion
 * factory gives Moshi this adapter for that exact type.
 */
package auth2

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import java.io.IOException
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class OAuthAccessTokenAdapter(moshi: Moshi) : JsonAdapter<OAuthAccessToken>() {
    private val stringAdapter: JsonAdapter<String?>
    private val intAdapter: JsonAdapter<Int?>

    @Throws(IOException::class)
    override fun fromJson(reader: JsonReader): OAuthAccessToken? {
        // When the reader reports NULL, the result comes from reader.nextNull() and the object steps
        // below are skipped.
        if (reader.peek() == JsonReader.Token.NULL) {
            return reader.nextNull()
        }
        reader.beginObject()
        // readToken has to run between beginObject and endObject because it loops only while the
        // current object has more names.
        val token = readToken(reader)
        reader.endObject()
        return token
    }

    @Throws(IOException::class)
    override fun toJson(writer: JsonWriter, value: OAuthAccessToken?) {
        writer.beginObject()
        // A null value still produces an empty object, {}, rather than a JSON null.
        if (value != null) {
            writer.name("access_token")
            stringAdapter.toJson(writer, value.access_token)
            writer.name("expires_in")
            intAdapter.toJson(writer, value.expires_in)
            writer.name("refresh_token")
            stringAdapter.toJson(writer, value.refresh_token)
            writer.name("scope")
            stringAdapter.toJson(writer, value.scope)
            writer.name("token_type")
            stringAdapter.toJson(writer, value.token_type)
        }
        writer.endObject()
    }

    @Throws(IOException::class)
    private fun readToken(reader: JsonReader): OAuthAccessToken {
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        // Unknown keys are skipped, and missing keys leave their field null; for example,
        // {"access_token":"a"} yields a token with only accessToken set.
        while (reader.hasNext()) {
            when (reader.nextName()) {
                "access_token" -> accessToken = stringAdapter.fromJson(reader)
                "expires_in" -> expiresIn = intAdapter.fromJson(reader)
                "refresh_token" -> refreshToken = stringAdapter.fromJson(reader)
                "scope" -> scope = stringAdapter.fromJson(reader)
                "token_type" -> tokenType = stringAdapter.fromJson(reader)
                else -> reader.skipValue()
            }
        }
        return OAuthAccessToken(accessToken, expiresIn, refreshToken, scope, tokenType)
    }

    init {
        stringAdapter = moshi.adapter<String?>(String::class.java)
        // The Int adapter is wrapped in nullSafe so that a JSON null for expires_in reads as null
        // instead of raising an error.
        intAdapter = moshi.adapter<Int?>(Int::class.java).nullSafe()
    }

    companion object {
        /** Creates this adapter for [OAuthAccessToken] and returns null for any other type. */
        private val FACTORY: JsonAdapter.Factory =
            JsonAdapter.Factory { type, annotations, moshi ->
                var adapter: JsonAdapter<*>? = null
                // The raw type is compared by identity, so only OAuthAccessToken itself matches
                // and annotations play no part.
                if (type === OAuthAccessToken::class.java) {
                    adapter = OAuthAccessTokenAdapter(moshi)
                }
                adapter
            }

        fun getFactory(): JsonAdapter.Factory {
            return FACTORY
        }
    }
}
