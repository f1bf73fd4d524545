/*
 * Builds an AppointmentDetailsLoader for Koin, passing the appointment repository resolved from
 * the scope by type; the parameters holder is not read.
 */
package app.di

import app.appointment.domain.AppointmentDetailsLoader
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ThumbnailCacheDefinition : (Scope, ParametersHolder) -> AppointmentDetailsLoader {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentDetailsLoader {
        val scope = singleScope
        return AppointmentDetailsLoader(
            appointmentRepository = scope.get(),
        )
    }
}
