/*
 * Builds a GetAppointmentAlarms whose alarm offsets come from whatever AlarmOffsetProvider binding
 * the scope holds; runtime parameters are ignored.
 */
package app.di

import app.appointment.domain.GetAppointmentAlarms
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object PageLoaderDefinition : (Scope, ParametersHolder) -> GetAppointmentAlarms  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentAlarms {
        val scope = singleScope
        return GetAppointmentAlarms(
            alarmOffsetProvider = scope.get()
        )
    }
}
