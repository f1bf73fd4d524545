package app.di

import app.location.MutableStateFlags
import app.location.StateFlags
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val ServiceAliasFactory: Function2<Scope, ParametersHolder, StateFlags> = { scope, _ ->
    // Expose the MutableStateFlags instance under the StateFlags interface.
    val stateFlags = scope.get<MutableStateFlags>(null, null)
    stateFlags
}
