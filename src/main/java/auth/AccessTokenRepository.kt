/*
 * Supplies OAuth access tokens, either from local token storage or by requesting a new one with
 * client credentials. fetchToken picks the path from the cache mode. The remote path turns the
 * HTTP response into a domain token or an error, and it writes the token back to storage only when
 * the mode is Caching. Both paths run on the io scheduler.
 */
package auth

import app.auth.TokenStorage
import app.cache2.CacheMode
import auth.mapper.toDomain
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import retrofit2.Response
import domain.TokenRepository
import io.reactivex.schedulers.Schedulers
import network.errors.toApiException
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableSource
import app.auth.service.AuthService

class AccessTokenRepository(
    private val oAuthClientId: String,
    private val oAuthSecret: String,
    private val authService: AuthService,
    private val tokenStorage: TokenStorage
) : TokenRepository {

    /**
     * Any cache setting forces a network request; null tries storage first; any other mode reads
     * storage only and fails when nothing is stored.
     */
    override fun fetchToken(source: CacheMode?): Observable<AccessToken> = when (source) {
        is CacheMode.CacheSetting -> retrieveTokenRemote(source)
        // The remote source is subscribed only if the stored read errors, and Caching makes the
        // fresh token get saved for later reads.
        null -> retrieveTokenCache2().onErrorResumeNext(retrieveTokenRemote(CacheMode.Caching))
        else -> retrieveTokenCache2()
    }


    fun retrieveTokenRemote(source: CacheMode.CacheSetting): Observable<AccessToken> {
        // The header builder returns a pair, and its second element is sent as the authorization
        // value.
        val headers = OAuthBasicToken.basicHeader(
            oAuthClientId,
            oAuthSecret
        )
        return authService.authorizeToken(
            headers.second,
            "client_credentials",
            "customer"
        ).toObservable()
            .flatMap { response -> handleTokenResponse(source, response) }
            .subscribeOn(Schedulers.io())
    }

    /**
     * Observable.create defers the storage read until subscription, so each subscriber reads the
     * current stored token.
     */
    fun retrieveTokenCache2(): Observable<AccessToken> {
        return Observable
            .create { emitter -> emitStoredToken(emitter) }
            .subscribeOn(Schedulers.io())
    }

    private fun emitStoredToken(emitter: ObservableEmitter<AccessToken>) {
        // A missing token becomes an error rather than an empty stream, which is what triggers the
        // remote fallback in fetchToken.
        tokenStorage.getToken()?.let {
            emitter.onNext(it)
            emitter.onComplete()
        } ?: emitter.onError(IllegalStateException("No valid token stored"))
    }

    private fun handleTokenResponse(
        source: CacheMode.CacheSetting,
        response: Response<OAuthAccessToken>
    ): ObservableSource<AccessToken> {
        return if (response.isSuccessful()) {
            response.body()?.let { token ->
                val accessToken = token.toDomain()
                // Tokens fetched under any other setting are returned without being persisted.
                if (source == CacheMode.Caching) {
                    tokenStorage.setToken(accessToken)
                }
                Observable.just(accessToken)
            } ?: Observable.error(IllegalStateException("Invalid token response"))
        } else {
            // The HTTP status code and error body are turned into an API exception.
            Observable.error(response.errorBody().toApiException(response.code()))
        }
    }

    companion object
}
