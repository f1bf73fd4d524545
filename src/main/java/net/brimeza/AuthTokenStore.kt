/*
 * Abstracts storage of the access token: it saves credentials, reads, refreshes or clears the
 * token, and exposes its presence as a flow.
 */
package net.brimeza

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

import account.params.LoginParam
import kotlinx.coroutines.flow.Flow

interface AuthTokenStore {

    suspend fun saveCredentials(credentials: LoginParam)

    /**
     * Observable indicating whether there is a token.
     */
    fun tokenState(): Flow<Boolean>

    fun clearToken()

    fun hasToken(): Boolean

    suspend fun refreshToken(token: String? = null): AccessToken?

    fun getToken(): AccessToken?
}
