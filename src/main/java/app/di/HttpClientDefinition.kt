/*
 * Builds AppointmentRepositoryImpl from its remote service, cache service, pricing options DAO,
 * location repository and staff cache, each resolved from the scope by type, and hands it out as
 * an AppointmentCache.
 */
package app.di

import app.appointment.repository.AppointmentRepositoryImpl
import app.appointments.AppointmentCache
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object HttpClientDefinition : (Scope, ParametersHolder) -> AppointmentCache {

    override fun invoke(singleScope: Scope, parameters: ParametersHolder): AppointmentCache {
        val scope = singleScope
        return AppointmentRepositoryImpl(
            remoteService = scope.get(),
            cacheService = scope.get(),
            pricingOptionsDao = scope.get(),
            locationRepository = scope.get(),
            staffCacheService = scope.get()
        )
    }
}
