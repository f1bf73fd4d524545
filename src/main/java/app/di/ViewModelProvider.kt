/*
 * Builds a BookingViewModel for Koin from five dependencies, each resolved without a qualifier
 * from the calling scope and passed to the constructor in lookup order.
 */
package app.di

import ui.booking.BookingViewModel
import app.common.api.AppConfig
import app.dashboard.DashboardLoader
import app.location.MutableLocationDetails
import app.location.MutableStateFlags
import app.location3.GetLocationMode
import kotlin.jvm.functions.Function2
import org.koin.core.scope.Scope
import org.koin.core.parameter.ParametersHolder

object ViewModelProvider : Function2<Scope, ParametersHolder, BookingViewModel> {



    override fun invoke(scope: Scope, parameters: ParametersHolder): BookingViewModel {
        // If DashboardLoader is registered through CoordinatorProvider, this lookup also resolves
        // that loader's four dependencies, so a failure in any of them surfaces here.
        val dashboardLoader = scope.get(DashboardLoader::class, null, null) as DashboardLoader
        val getLocationMode = scope.get(GetLocationMode::class, null, null) as GetLocationMode
        val appConfig = scope.get(AppConfig::class, null, null) as AppConfig
        val locationDetails = scope.get(MutableLocationDetails::class, null, null) as MutableLocationDetails
        val stateFlags = scope.get(MutableStateFlags::class, null, null) as MutableStateFlags
        return BookingViewModel(dashboardLoader, getLocationMode, appConfig, locationDetails, stateFlags)
    }



}
