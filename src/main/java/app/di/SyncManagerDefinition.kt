/*
 * Builds a BookerJwtReader from Koin: the token storage is looked up under the user storage
 * qualifier, while the Moshi instance is resolved by type alone.
 */
package app.di

import app.appointment.domain.BookerJwtReader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SyncManagerDefinition : (Scope, ParametersHolder) -> BookerJwtReader {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): BookerJwtReader {
        val scope = singleScope
        return BookerJwtReader(
            tokenStorage = scope.get(qualifier = getUserStorageKey()),
            moshi = scope.get()
        )
    }
}
