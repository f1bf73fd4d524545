package auth2

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import java.io.IOException
import me.f_2
import me.k_2
import me.p_2
import me.s_2

class OAuthAccessTokenAdapter(moshi: s_2) : f_2<OAuthAccessToken>() {
    private val stringAdapter: f_2<String?>
    private val intAdapter: f_2<Int?>

    @Throws(IOException::class)
    override fun c(reader: k_2): OAuthAccessToken? {
        // When the reader reports NULL, the result comes from reader.J() and the object steps
        // below are skipped.
        if (reader.W() == k_2.b_2.NULL) {
            return reader.J()
        }
        reader.c()
        val token = readToken(reader)
        reader.f()
        return token
    }

    @Throws(IOException::class)
    override fun j(writer: p_2, value: OAuthAccessToken?) {
        writer.c()
        // For a null value, nothing is written between the enclosing calls. Otherwise all five
        // keys are written in this fixed order, and null fields are still passed to their adapter.
        if (value != null) {
            writer.t("access_token")
            stringAdapter.j(writer, value.access_token)
            writer.t("expires_in")
            intAdapter.j(writer, value.expires_in)
            writer.t("refresh_token")
            stringAdapter.j(writer, value.refresh_token)
            writer.t("scope")
            stringAdapter.j(writer, value.scope)
            writer.t("token_type")
            stringAdapter.j(writer, value.token_type)
        }
        writer.m()
    }

    @Throws(IOException::class)
    private fun readToken(reader: k_2): OAuthAccessToken {
        // A field stays null when its key is absent. Keys not listed in the when are assigned to
        // no field.
        var accessToken: String? = null
        var expiresIn: Int? = null
        var refreshToken: String? = null
        var scope: String? = null
        var tokenType: String? = null
        while (reader.o()) {
            when (reader.A()) {
                "access_token" -> accessToken = stringAdapter.c(reader)
                "expires_in" -> expiresIn = intAdapter.c(reader)
                "refresh_token" -> refreshToken = stringAdapter.c(reader)
                "scope" -> scope = stringAdapter.c(reader)
                "token_type" -> tokenType = stringAdapter.c(reader)
            }
        }
        // No field is required, so an object with any subset of these keys, or none, still yields
        // a token.
        return OAuthAccessToken(accessToken, expiresIn, refreshToken, scope, tokenType)
    }

    init {
        // Both field adapters are obtained from moshi once and reused for every read and write.
        stringAdapter = moshi.c<String?>(String::class.java)
        intAdapter = moshi.c<Int?>(Int::class.java)
    }

    companion object {
        /** Creates this adapter for [OAuthAccessToken] and returns null for any other type. */
        private val FACTORY: f_2.d_2 =
            f_2.d_2 { type, annotations, moshi ->
                var adapter: f_2<*>? = null
                // An identity check on the exact class: every other type gets null from this
                // factory, and annotations are ignored.
                if (type === OAuthAccessToken::class.java) {
                    adapter = OAuthAccessTokenAdapter(moshi)
                }
                adapter
            }

        fun getFactory(): f_2.d_2 {
            return FACTORY
        }
    }
}
