package auth

import app.auth.TokenStorage
import app.cache2.CacheMode
import auth.mapper.toDomain
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import dl.b0_2
import domain.TokenRepository
import mf.a_2
import network.errors.toApiException
import pe.m_2
import pe.n_2
import pe.p_2
import remote.AuthService

class AccessTokenRepository(
    private val oAuthClientId: String,
    private val oAuthSecret: String,
    private val authService: AuthService,
    private val tokenStorage: TokenStorage
) : TokenRepository {

    /**
     * A CacheSetting always goes to the network. A null mode starts from the stored token and is
     * joined with a remote fetch in Caching mode, so that fetch stores what it gets. Any other
     * mode reads storage only.
     */
    override fun fetchToken(source: CacheMode?): m_2<AccessToken> = when (source) {
        is CacheMode.CacheSetting -> retrieveTokenRemote(source)
        null -> retrieveTokenCache2().N(retrieveTokenRemote(CacheMode.Caching))
        else -> retrieveTokenCache2()
    }


    fun retrieveTokenRemote(source: CacheMode.CacheSetting): m_2<AccessToken> {
        val headers = OAuthBasicToken.basicHeader(
            oAuthClientId,
            oAuthSecret
        )
        return authService.authorizeToken(
            headers.d() as String,
            "client_credentials",
            "customer"
        ).o()
            .y { response -> handleTokenResponse(source, response) }
            .X(a_2.c())
    }

    fun retrieveTokenCache2(): m_2<AccessToken> {
        return m_2
            .l { emitter -> emitStoredToken(emitter) }
            .X(a_2.c())
    }

    /**
     * Emits the stored token and completes, or fails when none is stored. It never completes
     * without a value.
     */
    private fun emitStoredToken(emitter: n_2<AccessToken>) {
        tokenStorage.token?.let {
            emitter.d(it)
            emitter.a()
        } ?: emitter.onError(IllegalStateException("No valid token stored"))
    }

    private fun handleTokenResponse(
        source: CacheMode.CacheSetting,
        response: b0_2<OAuthAccessToken>
    ): p_2<AccessToken> {
        // A success with no body is reported as an error, not as an empty result.
        return if (response.e()) {
            response.a()?.let { token ->
                val accessToken = token.toDomain()
                // Only Caching writes the new token to storage. Other settings just return it.
                if (source == CacheMode.Caching) {
                    tokenStorage.token = accessToken
                }
                m_2.J(accessToken)
            } ?: m_2.u(IllegalStateException("Invalid token response"))
        } else {
            m_2.u(response.d().toApiException(response.b()))
        }
    }

    companion object
}
