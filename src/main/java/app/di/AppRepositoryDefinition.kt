/*
 * Provides the AuthTokenStore as a PasswordAuthorizationRepository whose first four arguments
 * resolve by type from the Koin scope.
 */
package app.di

import app.auth.data.PasswordAuthorizationRepository
import kotlin.jvm.internal.Lambda
import net.brimeza.AuthTokenStore
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object AppRepositoryDefinition : Lambda<AuthTokenStore>(2), Function2<Scope, ParametersHolder, AuthTokenStore> {
    override fun invoke(
        p1: Scope,
        p2: ParametersHolder,
    ): AuthTokenStore {
        return PasswordAuthorizationRepository(
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(),
            p1.get(userStorageKey)
        )
    }
}
