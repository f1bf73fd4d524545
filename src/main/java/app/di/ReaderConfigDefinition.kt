package app.di

import app.appointment.repository.AlarmOffsetProvider
import app.appointment.repository.AlarmOffsetsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderConfigDefinition : (Scope, ParametersHolder) -> AlarmOffsetProvider {

    // The provider is served by the same instance registered as the offsets source.
    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AlarmOffsetProvider {
        val scope = singleScope
        // This relies on AlarmOffsetsSource being a subtype of AlarmOffsetProvider, and an
        // AlarmOffsetsSource binding must exist.
        return scope.get<AlarmOffsetsSource>()
    }
}
