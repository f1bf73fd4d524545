package app.auth.refresh

import app.auth.OAuthTokenParam
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import network.RequestQueue
import network.errors.ApiResult
import network.errors.TokenResult

/**
 * Keeps one token valid for a client: refreshes it [OAuthTokenParam.refreshBuffer] before it
 * expires, and narrows the client's dispatcher to one request while a refresh runs.
 */
internal class TokenRefreshInterceptor(
    private val tokenParam: OAuthTokenParam,
    private val queue: RequestQueue
) {

    /** URL of the token endpoint this token comes from. */
    val token: String
        get() = tokenParam.tokenServiceUrl

    /**
     * The stored token, refreshed first when it is missing or about to expire; null when none
     * can be had.
     */
    @Synchronized
    fun validToken(): AccessToken? {
        val current = tokenParam.getToken()
        if (current != null && !current.needsRefresh(tokenParam.refreshBuffer, tokenParam.refreshBufferUnits)) {
            return current
        }
        return refresh(current)
    }

    /**
     * Replaces [outdatedToken]. When another request already replaced it, the stored token is
     * returned without asking again.
     */
    @Synchronized
    fun refresh(outdatedToken: AccessToken?): AccessToken? {
        val current = tokenParam.getToken()
        if (current != null && current != outdatedToken) return current
        queue.onStart()
        return when (val result = tokenParam.refresh(outdatedToken)) {
            is TokenResult.Success -> {
                tokenParam.setToken(result.value)
                queue.onSuccess()
                result.value
            }
            is TokenResult.Failure -> {
                queue.onFailure()
                // A token the server rejects (4xx) is dropped; server and network failures keep it.
                if (outdatedToken != null && tokenParam.tokenErrorHandler(result.error) is ApiResult.HttpFailure) {
                    tokenParam.setToken(null)
                    tokenParam.onTokenDropped()
                }
                null
            }
        }
    }
}
