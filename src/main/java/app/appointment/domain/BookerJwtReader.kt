/*
 * Reads the stored token, decodes its accessToken as a JWT with Moshi into BookerJwtPayload, and
 * returns the customerId. It returns null when there is no token or no accessToken, and the
 * parameter is ignored.
 */
package app.appointment.domain

import app.auth.TokenStorage
import app.model.Jwt
import com.galrelor.brandedapp.core.data.remote.BookerJwtPayload
import com.squareup.moshi.Moshi
import usecase.SyncUseCase

class BookerJwtReader(
    private val tokenStorage: TokenStorage,
    private val moshi: Moshi
) : SyncUseCase<Unit, String?> {

    override fun execute(param: Unit?): String? {
        return tokenStorage.getToken()?.accessToken?.let {
            Jwt.decode(it, moshi, BookerJwtPayload::class.java).value.customerId
        }
    }

    /** The signed-in customer's id, or null when nobody is signed in. */
    fun resolveAuthToken(): String? = execute(null)
}
