/*
 * Wraps the scope's unqualified BookerSession in a newly constructed SessionTokenProvider each
 * time this definition runs. It ignores definition parameters.
 */
package app.di

import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.BookerSession
import session.SessionTokenProvider

val ConfigStoreFactory: Function2<Scope, ParametersHolder, SessionTokenProvider> = { scope, _ ->
    val bookerSession = scope.get<BookerSession>(null, null)
    val sessionTokenProvider = SessionTokenProvider(bookerSession)
    sessionTokenProvider
}
