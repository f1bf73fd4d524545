package app.auth.password

import app.auth.RefreshTokenStrategy
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.runBlocking
import net.brimeza.AuthTokenStore
import network.errors.TokenResult
import okhttp3.HttpUrl

/**
 * Refreshes the signed-in user's token with its refresh token (password grant session).
 */
class PasswordRefreshTokenStrategy(
    private val baseUrl: HttpUrl,
    private val passwordAuthorizationRepository: AuthTokenStore
) : RefreshTokenStrategy {

    override val tokenServiceUrl: String
        get() = baseUrl.resolve("oauth/token").toString()

    override fun getRefreshToken(): String =
        passwordAuthorizationRepository.getToken()?.refreshToken.orEmpty()

    /**
     * Runs on the calling OkHttp thread, which waits for the refresh to finish.
     */
    override fun refresh(outdatedToken: AccessToken?): TokenResult =
        try {
            runBlocking { passwordAuthorizationRepository.refreshToken(outdatedToken?.refreshToken) }
                ?.let { TokenResult.success(it) }
                ?: TokenResult.failure(IllegalStateException("No token stored"))
        } catch (e: Exception) {
            TokenResult.failure(e)
        }
}
