/*
 * Reads the stored access token and returns the userName claim from its JWT payload.
 */
package app.more

import app.auth.TokenStorage
import app.model.Jwt
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.squareup.moshi.Moshi
import usecase.Invocable

class BookerTokenProvider(
    private val tokenStorage: TokenStorage,
    private val moshi: Moshi
) : Invocable<Unit, String?> {

    override fun invoke(param: Unit?): String? {
        val accessToken = tokenStorage.getToken()?.accessToken
        // Null when no token or access token is stored; otherwise the token is parsed with Moshi
        // as BookerJwtPayload.
        return accessToken
            ?.let { Jwt.parse(it, moshi, BookerJwtPayload::class.java).payload.userName }
    }
}
