/*
 * Constructs a LocationSelectionUpdater from four scope lookups: the TokenStorage registered under
 * the user storage qualifier, Moshi, the MutableLocationDetails and the GetLocationById use case.
 */
package app.di

import com.squareup.moshi.Moshi
import app.auth.TokenStorage
import app.location.MutableLocationDetails
import app.locations2.GetLocationById
import app.locations2.LocationSelectionUpdater
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Unlike DomainServiceFactory and AuthRepositoryFactory, this definition takes its TokenStorage
 * from the user storage qualifier rather than the client credentials storage qualifier.
 */
val SessionManagerFactory: Function2<Scope, ParametersHolder, LocationSelectionUpdater> = { scope, _ ->
    val userStorageKey = getUserStorageKey()
    val tokenStorage = scope.get<TokenStorage>(userStorageKey, null)
    val analytics = scope.get<Moshi>(null, null)
    val mutableLocationDetails = scope.get<MutableLocationDetails>(null, null)
    val getLocationById = scope.get<GetLocationById>(null, null)
    val selectionUpdater = LocationSelectionUpdater(
        tokenStorage,
        analytics,
        mutableLocationDetails,
        getLocationById
    )
    selectionUpdater
}
