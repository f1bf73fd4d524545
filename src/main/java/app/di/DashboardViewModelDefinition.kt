package app.di

import app.splash.SplashViewModel
import kotlin.jvm.internal.Lambda
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

object DashboardViewModelDefinition : Lambda<SplashViewModel>(2), Function2<Scope, ParametersHolder, SplashViewModel> {
    /**
     * isPhoneAndPadDetected is always false here. Every other argument resolves by type from the
     * scope.
     */
    override fun invoke(scope: Scope, param: ParametersHolder) = SplashViewModel(
        getRequiredDataWithTimeout = scope.get(),
        getConfig = scope.get(),
        checkAppVersion = scope.get(),
        startAppointmentsAlarmsSync = scope.get(),
        rescheduleAlarms = scope.get(),
        isPhoneAndPadDetected = false,
        disableAppointmentsAlarms = scope.get()
    )
}
