/*
 * Builds an AppointmentPagingFactory for Koin with its appointment repository resolved from the
 * scope by type; no runtime parameters are read.
 */
package app.di

import app.appointment.domain.AppointmentPagingFactory
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object ChapterStoreDefinition : (Scope, ParametersHolder) -> AppointmentPagingFactory  {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentPagingFactory {
        val scope = singleScope
        return AppointmentPagingFactory(
            appointmentRepository = scope.get(),
        )
    }
}
