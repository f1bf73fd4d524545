package app.di

import app.sync.MutableSnapshot
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import app.location3.GetLocationMode

val ModeViewModelFactory: Function2<Scope, ParametersHolder, GetLocationMode> = { scope, _ ->
    // Wrap the location mode store in the GetLocationMode use case.
    val mutableLocationPreferences = scope.get<MutableSnapshot>(null, null)
    val useCase = GetLocationMode(mutableLocationPreferences)
    useCase
}
