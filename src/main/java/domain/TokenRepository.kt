package domain

import app.cache2.CacheMode
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import io.reactivex.Observable

interface TokenRepository {

    /**
     * source chooses between the stored token and a fresh one from the token endpoint.
     */
    fun fetchToken(source: CacheMode?): Observable<AccessToken>
}
