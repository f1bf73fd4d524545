package app.di

import ui.booking.BookingViewModel
import app.common.api.AppConfig
import app.dashboard.DashboardLoader
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.mode.GetLocationMode
import kotlin.jvm.functions.Function2

object ViewModelProvider : Function2<sk.a_2, pk.a_2, BookingViewModel> {



    override fun invoke(scope: sk.a_2, parameters: pk.a_2): BookingViewModel {
        val dashboardLoader = scope.e(DashboardLoader::class, null, null) as DashboardLoader
        val getLocationMode = scope.e(GetLocationMode::class, null, null) as GetLocationMode
        val appConfig = scope.e(AppConfig::class, null, null) as AppConfig
        val locationDetails = scope.e(MutableLocationDetails::class, null, null) as MutableLocationDetails
        val stateFlags = scope.e(MutableStateFlags::class, null, null) as MutableStateFlags
        // All five lookups run before construction, so a failed cast on any of them means no
        // BookingViewModel is built. The argument order must match the constructor.
        return BookingViewModel(dashboardLoader, getLocationMode, appConfig, locationDetails, stateFlags)
    }



}
