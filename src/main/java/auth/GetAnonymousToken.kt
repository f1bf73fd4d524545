package auth

import app.cache2.CacheMode
import com.galrelor.android.auth.okhttp.domain.model.AccessToken
import io.reactivex.Observable
import session.BookerSession
import usecase.SyncUseCase

/**
 * Gives the anonymous (client credentials) token: the stored one while it is still valid,
 * otherwise a new one from the token endpoint, which is then stored.
 */
class GetAnonymousToken(
    private val bookerSession: BookerSession
) : SyncUseCase<Unit, Observable<AccessToken>> {

    override fun execute(param: Unit?): Observable<AccessToken> =
        bookerSession.fetchToken(null)
            .flatMap { token ->
                if (token.needsRefresh()) bookerSession.fetchToken(CacheMode.Caching) else Observable.just(token)
            }
}
