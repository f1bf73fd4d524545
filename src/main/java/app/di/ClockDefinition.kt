/*
 * Supplies a new AlarmOffsetsSettings on each call as the AlarmOffsetsSource; it takes no
 * dependencies and ignores both scope and parameters.
 */
package app.di

import app.appointment.repository.AlarmOffsetsSettings
import app.appointment.repository.AlarmOffsetsSource
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ClockDefinition : (Scope, ParametersHolder) -> AlarmOffsetsSource {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AlarmOffsetsSource {
        return AlarmOffsetsSettings()
    }
}
