/*
 * Provides ConfigRepository, filling its switchState argument with whatever the Koin scope
 * resolves for that parameter's type; the ParametersHolder is not consulted.
 */
package app.di

import app.config.ConfigRepository
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ConfigDefinition : Lambda<ConfigRepository>(2), Function2<Scope, ParametersHolder, ConfigRepository> {
    override fun invoke(scope: Scope, param: ParametersHolder): ConfigRepository = ConfigRepository(
        switchState = scope.get()
    )
}
