package app.di

import app.location.LocationDetails
import app.location.MutableLocationDetails
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LocationSelectionProviderFactory: Function2<Scope, ParametersHolder, LocationDetails> = { scope, _ ->
    // Expose the mutable location details instance under the LocationDetails interface.
    val locationDetails = scope.get<MutableLocationDetails>(null, null)
    locationDetails
}
