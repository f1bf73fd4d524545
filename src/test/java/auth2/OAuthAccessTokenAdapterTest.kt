/*
 * Reads token-endpoint JSON through a Moshi that has only the token adapter's factory added. It
 * covers two cases: keys the token class has no field for, and a null expiry.
 */
package auth2

import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The token endpoint's answer, read as the app's Moshi (app.di.Providers) reads it. */
class OAuthAccessTokenAdapterTest {
    private val adapter = Moshi.Builder().add(OAuthAccessTokenAdapter.getFactory()).build().adapter(OAuthAccessToken::class.java)

    @Test
    fun keysTheAppDoesNotReadAndANullExpiryStillGiveTheToken() {
        // jti and the nested id_token object must be skipped without failing, while the known
        // fields still read through.
        val token = adapter.fromJson("""{"access_token":"a1","jti":"x-9","expires_in":3600,"id_token":{"sub":"7"},"token_type":"Bearer"}""")!!
        assertEquals("a1", token.access_token)
        assertEquals(3600, token.expires_in)
        assertEquals("Bearer", token.token_type)

        // A null expires_in comes through as null and does not cause an error.
        val noExpiry = adapter.fromJson("""{"access_token":"a2","expires_in":null}""")!!
        assertEquals("a2", noExpiry.access_token)
        assertNull(noExpiry.expires_in)
    }
}
