/*
 * Builds a DashboardLoader for Koin from four loaders and use cases, each resolved without a
 * qualifier from the calling scope and passed to the constructor in lookup order.
 */
package app.di

import app.appointment.domain.GetSuggestedAppointment
import app.dashboard.DashboardLoader
import app.dashboard.TopServicesLoader
import app.dashboard.TopStaffLoader
import app.locations2.GetLocationBookingSettings
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object CoordinatorProvider : Function2<Scope, ParametersHolder, DashboardLoader> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): DashboardLoader {
        val topStaffLoader = scope.get(TopStaffLoader::class, null, null) as TopStaffLoader
        val topServicesLoader = scope.get(TopServicesLoader::class, null, null) as TopServicesLoader
        // AppModule2 registers GetSuggestedAppointment as an unqualified root-scope singleton, so
        // every DashboardLoader built here receives that one shared instance.
        val getSuggestedAppointment = scope.get(GetSuggestedAppointment::class, null, null) as GetSuggestedAppointment
        val getLocationBookingSettings = scope.get(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings
        return DashboardLoader(topStaffLoader, topServicesLoader, getSuggestedAppointment, getLocationBookingSettings)
    }



}
