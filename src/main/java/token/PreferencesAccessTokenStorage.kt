/*
 * Keeps one access token as a converted string under a single SharedPreferences key.
 */
package token

import android.content.SharedPreferences
import app.auth.TokenConverter
import app.auth.TokenStorage
import com.galrelor.android.auth.okhttp.domain.model.AccessToken

class PreferencesAccessTokenStorage(
    private val preferences: SharedPreferences,
    private val tokenConverter: TokenConverter<String>,
    private val key: String
) : TokenStorage {
	
	override fun getToken(): AccessToken? {
		// A missing key means there is no token, and the converter is not called.
		if (!preferences.contains(key)) return null
		
		return tokenConverter.toAccessToken(preferences.getString(key, "").orEmpty())
	}
	
	override fun setToken(token: AccessToken?) {
		// Null removes the key, so getToken returns null again. Both branches save with apply,
		// which writes asynchronously.
		if (token == null) preferences.edit().remove(key).apply()
		else preferences.edit().putString(key, tokenConverter.fromAccessToken(token)).apply()
	}
}
