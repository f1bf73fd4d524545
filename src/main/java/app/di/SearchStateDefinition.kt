/*
 * Builds a GetAppointmentWithRebookStatus for Koin by combining an appointment getter with a
 * rebook status getter, each resolved from the scope by type.
 */
package app.di

import app.appointment.domain.GetAppointmentWithRebookStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object SearchStateDefinition : (Scope, ParametersHolder) -> GetAppointmentWithRebookStatus  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentWithRebookStatus {
        val scope = singleScope
        return GetAppointmentWithRebookStatus(
            getAppointment = scope.get(),
            getRebookStatus = scope.get()
        )
    }
}
