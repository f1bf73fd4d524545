package app.di

import app.config.AppConfig
import app.config.adapter.ConfigurationAdapter
import app.constants.ConstantsHolder
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * The app's fixed configuration, read through to the ConstantsHolder singleton.
 */
val AppConfigFactory: Function2<Scope, ParametersHolder, AppConfig> = { scope, _ ->
    val constantsHolder = scope.get<ConstantsHolder>(null, null)
    val configuration = ConfigurationAdapter(constantsHolder)
    configuration
}
