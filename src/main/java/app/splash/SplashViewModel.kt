/*
 * Drives the splash screen. On construction it resets alarm receiver state, then either requests
 * appointment alarm syncs or launches a coroutine to disable alarms, depending on the injected
 * flag. loadSplash starts the version check, whose successful settings are kept in startupData. It
 * also runs the startup data task and turns its completion into a Result<Boolean> posted to result
 * on the main thread. Both subscriptions are held in disposables. Nothing orders the two streams,
 * so startupData may still be null when result fires.
 */
package app.splash

import alarms2.RescheduleAlarmsAction
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.appointment.domain.DisableAppointmentAlarms
import app.appointment.domain.PeriodicWorkParam
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSyncParam
import app.base.BaseViewModel
import app.booking.settings.VersionCheckEntity as VersionCheckSettings
import app.config.ConfigRepository
import app.functional.Result
import app.functional.ResultMapper
import app.menu.data.VersionChecker
import app.startup.RequiredDataWithTimeout
import io.reactivex.android.schedulers.AndroidSchedulers
import app.version.VersionCheckParam as VersionParams
import kotlinx.coroutines.launch

class SplashViewModel(
    private val getStartupData: RequiredDataWithTimeout,
    private val getFtuStatus: ConfigRepository,
    private val versionCheckRepository: VersionChecker,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync,
    private val updateAlarmBroadcastReceiverState: RescheduleAlarmsAction,
    private val isAppointmentNotificationSyncEnabled: Boolean,
    private val disableAppointmentAlarms: DisableAppointmentAlarms,
) : BaseViewModel() {

    val startupData: VersionCheckSettings?
        get() = _startupData

    /**
     * Replaced only on success, so a failed check keeps the previous value.
     */
    private var _startupData: VersionCheckSettings? = null

    private val mutableResult = MutableLiveData<Result<Boolean>>()

    val result: LiveData<Result<Boolean>>
        get() = mutableResult

    init {
        initializeAppointmentNotifications()
    }

    private fun initializeAppointmentNotifications() {
        updateAlarmBroadcastReceiverState.invoke()
        if (isAppointmentNotificationSyncEnabled) {
            // Two sync requests are issued, and only the second carries a PeriodicWorkParam.
            startAppointmentsAlarmSync.startAlarmSync(StartAppointmentsAlarmSyncParam(true))
            startAppointmentsAlarmSync.startAlarmSync(StartAppointmentsAlarmSyncParam(true, PeriodicWorkParam()))
        } else viewModelScope.launch { disableAppointmentAlarms.invoke() }
    }

    /**
     * Runs the version check using versionCheckRepository and stores the returned settings
     */
    fun checkVersion(currentVersion: String) {
        val params = VersionParams(currentVersion)
        // ResultMapper wraps each emission as a Result. There is no observeOn here, so the value
        // is stored on whichever thread emits it.
        disposables.add(versionCheckRepository.checkVersion(param = params).compose(ResultMapper())
                .subscribe { response -> storeStartupData(response) })
    }

    override fun isFtuCompleted(): Boolean = getFtuStatus.isFtuCompleted()

    fun loadSplash(currentVersion: String) {
        checkVersion(currentVersion)
        // toSingleDefault(true) turns completion into a single true, so a successful load yields a
        // Result<Boolean> holding true.
        disposables.add(getStartupData.execute()
                .toSingleDefault(true)
                .toObservable()
                .compose(ResultMapper())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { response -> postResult(response) })
    }

    private fun storeStartupData(response: Result<VersionCheckSettings>) {
        if (response is Result.Success) {
            _startupData = response.value
        }
    }


    private fun postResult(response: Result<Boolean>) {
        // Assigning value requires the main thread, which the observeOn in loadSplash provides.
        mutableResult.value = (response)
    }
}
