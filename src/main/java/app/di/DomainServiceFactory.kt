/*
 * Creates the BookerSession with provideBookerSession. It passes the unqualified AppConfig and
 * AuthService, plus the TokenStorage registered under the client credentials storage qualifier.
 */
package app.di

import app.auth.service.AuthService
import app.auth.TokenStorage
import app.config.AppConfig
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.BookerSession

val DomainServiceFactory: Function2<Scope, ParametersHolder, BookerSession> = { scope, _ ->
    val appConfig = scope.get<AppConfig>(null, null)
    val apiService = scope.get<AuthService>(null, null)
    val clientStorageKey = getClientCredentialsStorageKey()
    val tokenStorage = scope.get<TokenStorage>(clientStorageKey, null)
    val session = provideBookerSession(appConfig, apiService, tokenStorage)
    session
}
