/*
 * Supplies a no-argument DispatcherProvider. It reads nothing from the scope, so it depends on no
 * other binding.
 */
package app.di

import app.functional.DispatcherProvider
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

val EmptyModelFactory: Function2<Scope, ParametersHolder, DispatcherProvider> = { _, _ ->
    val dispatcherProvider = DispatcherProvider()
    dispatcherProvider
}
