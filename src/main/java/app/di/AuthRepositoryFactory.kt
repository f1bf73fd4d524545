/*
 * Builds an OAuthTokenParam through provideAnonymousTokenManager from three scope lookups, passed
 * in this order: the HttpUrl under the API base URL qualifier, the unqualified
 * SessionTokenProvider, and the TokenStorage under the client credentials storage qualifier.
 */
package app.di

import app.auth.OAuthTokenParam
import app.auth.TokenStorage
import okhttp3.HttpUrl
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import session.SessionTokenProvider

val AuthRepositoryFactory: Function2<Scope, ParametersHolder, OAuthTokenParam> = { scope, _ ->
    val authServerUrlKey = getApiBaseUrlKey()
    val authServerUrl = scope.get<HttpUrl>(authServerUrlKey, null)
    val sessionTokenProvider = scope.get<SessionTokenProvider>(null, null)
    val clientStorageKey = getClientCredentialsStorageKey()
    val tokenStorage = scope.get<TokenStorage>(clientStorageKey, null)
    val anonymousTokenManager = provideAnonymousTokenManager(
        authServerUrl,
        sessionTokenProvider,
        tokenStorage
    )
    anonymousTokenManager
}
