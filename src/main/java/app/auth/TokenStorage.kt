package app.auth

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

/**
 * Interface of a token storage which implements both set and get of access [token]
 */
interface TokenStorage {
    /**
     * OAuthTokenParam delegates this property to its storage delegate.
     */
    fun getToken(): AccessToken?

    fun setToken(token: AccessToken?)
}
