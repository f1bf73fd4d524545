package app.di

import app.sync.MutableSnapshot
import locationmode.UpdateLocationMode
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val LocationModeAltFactory: Function2<Scope, ParametersHolder, UpdateLocationMode> = { scope, _ ->
    // Store the location mode of the loaded locations in the location mode store.
    val mutableLocationPreferences = scope.get<MutableSnapshot>(null, null)
    val useCase = UpdateLocationMode(mutableLocationPreferences)
    useCase
}
