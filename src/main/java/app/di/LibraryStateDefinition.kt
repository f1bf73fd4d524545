/*
 * Builds a GetAppointmentPricingStatus for Koin from three scope lookups: an appointment getter,
 * booking settings and the staff repository, each matched by its declared constructor type.
 */
package app.di

import app.appointment.domain.GetAppointmentPricingStatus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object LibraryStateDefinition : (Scope, ParametersHolder) -> GetAppointmentPricingStatus  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): GetAppointmentPricingStatus {
        val scope = singleScope
        return GetAppointmentPricingStatus(
            getAppointment = scope.get(),
            getBookingSettings = scope.get(),
            staffRepository = scope.get()
        )
    }
}
