/*
 * Signs a user in with a username and password, refreshes the access token with its refresh token,
 * and stores every token it gets in a CachingAccessTokenStorage wrapping the supplied
 * TokenStorage. Both requests send a basic header built from the configured client id and secret
 * plus a fixed scope, and login also sends a tenant header. Each successful response is mapped and
 * stored before returning, so getToken, hasToken and tokenState see it at once.
 */
package app.auth.data

import auth.mapper.toDomain
import app.auth.TokenStorage
import app.auth.api.ApiService
import app.auth.errors.AuthException
import app.auth.errors.LoginFailureException
import account.params.LoginParam
import app.config.AppConfig
import app.location3.GetLocationMode
import app.login.mapping.toLoginFailure
import com.galrelor.android.auth.okhttp.data.remote.result.OAuthAccessToken
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import com.galrelor.android.auth.okhttp.domain.model.OAuthBasicToken
import com.galrelor.brandedapp.feature.login.data.LoginError
import com.squareup.moshi.Moshi
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import net.brimeza.AuthTokenStore
import network.errors.toApiException
import retrofit2.HttpException
import token.CachingAccessTokenStorage

class PasswordAuthorizationRepository(
    private val configurationRepository: AppConfig,
    private val getLocationMode: GetLocationMode,
    private val passwordAuthService: ApiService,
    private val moshi: Moshi,
    tokenStorage: TokenStorage,
) : AuthTokenStore {

    private val tokenManager = CachingAccessTokenStorage(tokenStorage)

    /**
     * Reads the first location's account name on every call, so a change of location mode affects
     * the next login; it is sent as "tenant:<name>".
     */
    private fun tenantHeader() =
        "tenant:${getLocationMode.execute().firstLocationAccountName}"
    private fun basicAuthHeader() =
        OAuthBasicToken.basicHeader(
            configurationRepository.clientId,
            configurationRepository.clientSecret
        ).second


    override fun clearToken() {
        tokenManager.setToken(null)
    }

    override fun getToken() = tokenManager.getToken()

    override suspend fun refreshToken(refreshToken: String?): AccessToken {
        // An explicit refresh token wins; otherwise the stored token's refresh token is used, and
        // with neither the call fails before any network request.
        val currentToken = refreshToken
            ?: tokenManager.getToken()?.refreshToken
            ?: throw AuthException(IllegalStateException("No token stored"))

        return try {
            passwordAuthService.refreshToken(
                basicHeader = basicAuthHeader(),
                grantType = "refresh_token",
                scope = SCOPES,
                refreshToken = currentToken
            ).toDomain().also(tokenManager::setToken)
        } catch (e: HttpException) {
            throw e.response()?.errorBody().toApiException(e.code())
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            throw AuthException(IllegalStateException("Invalid token response", e))
        } ?: throw AuthException(IllegalStateException("No token stored"))
    }

    override fun hasToken() = tokenManager.getToken() != null

    override fun tokenState(): Flow<Boolean> = tokenManager.tokenFlow.map { it != null }

    override suspend fun saveCredentials(param: LoginParam) {
        try {
            tokenManager.setToken(
                passwordAuthService.login(
                    basicHeader = basicAuthHeader(),
                    username = param.username,
                    password = param.password,
                    grantType = "password",
                    scope = SCOPES,
                    tenant = tenantHeader()
                ).toDomain()
            )
        } catch (e: HttpException) {
            val errorBody = e.response()?.errorBody()
            val contentType = errorBody?.contentType().toString()
            val code = e.code()

            // Only a 400 with a JSON body is parsed as a login error; for example a 401, or a 400
            // with a text/html body, goes straight to the generic API exception. A missing content
            // type becomes the string "null" here, which also fails the JSON check.
            val exception = if (errorBody == null || code != 400 || !contentType.contains("json")) {
                errorBody.toApiException(code)
            } else {
                val loginError = moshi.adapter(LoginError::class.java)
                    .fromJson(errorBody.string())

                loginError?.let {
                    LoginFailureException(loginError.toLoginFailure())
                } ?: errorBody.toApiException(code)
            }

            throw exception
        } catch (e: CancellationException) {
            throw e
        } catch (e: RuntimeException) {
            throw AuthException(IllegalStateException("No valid token received!", e))
        }
    }

    companion object {
        private const val SCOPES = "customer offline_access"
    }
}
