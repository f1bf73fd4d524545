/*
 * Provides GetUserToken from one dependency resolved by type and the instance bound under the
 * userStorageKey qualifier.
 */
package app.di

import kotlin.jvm.internal.Lambda
import login.interactor.GetUserToken
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object CacheDefinition : Lambda<GetUserToken>(2), Function2<Scope, ParametersHolder, GetUserToken> {
    override fun invoke(p1: Scope, p2: ParametersHolder) = GetUserToken(p1.get(), p1.get(userStorageKey))
}
