package app.di

import app.appointment.domain.GetSuggestedAppointment
import app.dashboard.DashboardLoader
import app.dashboard.TopServicesLoader
import app.dashboard.TopStaffLoader
import app.locations2.GetLocationBookingSettings
import kotlin.jvm.functions.Function2

object CoordinatorProvider : Function2<sk.a_2, pk.a_2, DashboardLoader> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): DashboardLoader {
        val topStaffLoader = scope.e(TopStaffLoader::class, null, null) as TopStaffLoader
        val topServicesLoader = scope.e(TopServicesLoader::class, null, null) as TopServicesLoader
        val getSuggestedAppointment = scope.e(GetSuggestedAppointment::class, null, null) as GetSuggestedAppointment
        val getLocationBookingSettings = scope.e(GetLocationBookingSettings::class, null, null) as GetLocationBookingSettings
        // GetSuggestedAppointment is declared in AppModule2 with the Singleton kind. Arguments
        // must stay in constructor order: staff loader, services loader, suggested appointment,
        // booking settings.
        return DashboardLoader(topStaffLoader, topServicesLoader, getSuggestedAppointment, getLocationBookingSettings)
    }



}
