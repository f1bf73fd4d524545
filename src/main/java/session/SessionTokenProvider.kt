package session

import app.cache2.CacheMode
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import token.AnonymousTokenProvider

class SessionTokenProvider(private val bookerSession: BookerSession) : AnonymousTokenProvider {

    /**
     * Caching mode always asks the network and writes the token it gets to storage.
     */
    override fun fetchNewToken(): AccessToken =
        bookerSession.fetchToken(CacheMode.Caching).blockingFirst()
}
