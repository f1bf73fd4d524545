/*
 * Builds a GetAppointmentWithCancellationInfo for Koin by combining an appointment getter with a
 * cancellation info getter, both resolved from the scope by their declared constructor types.
 */
package app.di

import app.appointment.domain.GetAppointmentWithCancellationInfo
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ReadingProgressDefinition : (Scope, ParametersHolder) -> GetAppointmentWithCancellationInfo  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentWithCancellationInfo {
        val scope = singleScope
        return GetAppointmentWithCancellationInfo(
            getAppointment = scope.get(),
            getAppointmentCancellationInfo = scope.get()
        )
    }
}
