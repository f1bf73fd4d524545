package token

import com.galrelor.android.auth.okhttp.domain.model.AccessToken

interface AnonymousTokenProvider {

    /**
     * Fetches a new anonymous token from the token endpoint and stores it; blocks until done.
     */
    fun fetchNewToken(): AccessToken
}
