package app.di

import app.appointment.domain.AppointmentDetailsLoader
import parameter.ParametersHolder
import scope.Scope

object ThumbnailCacheDefinition : (Scope, ParametersHolder) -> AppointmentDetailsLoader {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentDetailsLoader {
        val scope = singleScope
        // The loader's single dependency, the appointment writer, comes from the scope by type.
        return AppointmentDetailsLoader(
            appointmentWriter = scope.get(),
        )
    }
}
