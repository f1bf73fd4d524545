/*
 * Wraps a TokenStorage, writing each token through to it and publishing each stored token on a
 * StateFlow.
 */
package token

import app.auth.TokenStorage
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class CachingAccessTokenStorage(private val storage: TokenStorage) : TokenStorage {

	private val tokenState: MutableStateFlow<AccessToken?> = MutableStateFlow(storage.getToken())

	val tokenFlow: StateFlow<AccessToken?> = tokenState.asStateFlow()

	/**
	 * Reads go to the wrapped storage, not to the flow. The flow changes only on setToken calls
	 * made through this wrapper.
	 */
	override fun getToken(): AccessToken? = storage.getToken()

	override fun setToken(token: AccessToken?) {
		storage.setToken(token)
		tokenState.value = token
	}
}
