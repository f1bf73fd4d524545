/*
 * Provides LoadLocationsUseCase, whose getAllLocations argument is resolved by type from the Koin
 * scope whenever Koin invokes this definition.
 */
package app.di

import app.startup.LoadLocationsUseCase
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReminderDefinition : Lambda<LoadLocationsUseCase>(2), Function2<Scope, ParametersHolder, LoadLocationsUseCase> {
    override fun invoke(scope: Scope, param: ParametersHolder): LoadLocationsUseCase = LoadLocationsUseCase(
        getAllLocations = scope.get()
        )
}
