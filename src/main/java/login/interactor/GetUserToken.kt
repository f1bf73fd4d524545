/*
 * Supplies a usable access token, refreshing it when it is near expiry and clearing the stored
 * token on authorization errors. Both execute, which wraps the work in an Rx Observable subscribed
 * on the IO scheduler, and execute2, a plain suspend call, delegate to getValidToken.
 */
package login.interactor

import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import app.auth.TokenStorage
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import kotlinx.coroutines.rx2.rxObservable
import app.auth.errors.AuthException
import net.brimeza.AuthTokenStore
import net.brimeza.isAuthError
import network.errors.ApiException
import usecase.SyncUseCase
import java.util.concurrent.TimeUnit

class GetUserToken(
    private val repository: AuthTokenStore,
    private val tokenStorage: TokenStorage
): SyncUseCase<Unit, Observable<AccessToken>> {

    override fun execute(param: Unit?): Observable<AccessToken> =
        rxObservable { send(getValidToken()) }
            .subscribeOn(Schedulers.io())

    suspend fun execute2(param: Unit) = getValidToken()

    /**
     * Returns the stored token, refreshing it when it expires within [REFRESH_THRESHOLD_MS] of [now].
     * On an authorization error the stored token is cleared.
     */
    suspend fun getValidToken(now: Long = System.currentTimeMillis()): AccessToken {
        return try {
            val token: AccessToken =
                repository.getToken() ?: throw AuthException(IllegalStateException("No valid token stored"));
            // Example: a token expiring at now plus 6 minutes clears the 5-minute threshold and is
            // returned unchanged, while one expiring at now plus 4 minutes falls through to
            // refresh.
            if (token.expirationMs() >= now + REFRESH_THRESHOLD_MS) {
                return token
            }
            repository.refreshToken() ?: throw AuthException(IllegalStateException("No valid token stored"))
        } catch (e: ApiException) {
            if (e.isAuthError) {
                // Auth errors null the stored token before being wrapped in AuthException, and any
                // other ApiException is rethrown unchanged.
                tokenStorage.setToken(null)
                throw AuthException(e)
            } else {
                throw e
            }
        }
    }

    companion object {
        private val REFRESH_THRESHOLD_MS = TimeUnit.MILLISECONDS.convert(5, TimeUnit.MINUTES)
    }
}
