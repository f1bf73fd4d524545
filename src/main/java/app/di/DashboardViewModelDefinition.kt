/*
 * Creates a SplashViewModel by passing arguments by parameter name. Reordering the constructor's
 * parameters therefore leaves this call working, but renaming one breaks it. Each argument other
 * than the fixed flag is looked up when Koin invokes the definition, so each needs a matching
 * binding.
 */
package app.di

import app.splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DashboardViewModelDefinition : Lambda<SplashViewModel>(2), Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * isAppointmentNotificationSyncEnabled is always false here. Every other argument resolves by type from the
     * scope.
     */
    override fun invoke(scope: Scope, param: ParametersHolder) = SplashViewModel(
        getStartupData = scope.get(),
        getFtuStatus = scope.get(),
        versionCheckRepository = scope.get(),
        startAppointmentsAlarmSync = scope.get(),
        updateAlarmBroadcastReceiverState = scope.get(),
        isAppointmentNotificationSyncEnabled = false,
        disableAppointmentAlarms = scope.get()
    )
}
