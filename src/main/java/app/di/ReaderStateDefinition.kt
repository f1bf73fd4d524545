/*
 * Builds a GetAppointmentsForUi for Koin from the appointments getter and the alarm sync starter
 * resolved from the scope, ignoring any runtime parameters.
 */
package app.di

import app.appointment.domain.GetAppointmentsForUi
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReaderStateDefinition : (Scope, ParametersHolder) -> GetAppointmentsForUi  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentsForUi {
        val scope = singleScope
        return GetAppointmentsForUi(
            getAppointments = scope.get(),
            startAppointmentsAlarmSync = scope.get()
        )
    }
}
