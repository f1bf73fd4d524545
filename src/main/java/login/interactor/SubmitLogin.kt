/*
 * Performs login by saving credentials, switching on a stored preference flag, starting
 * appointment alarm sync and rescheduling alarms, in that order, and invoke rejects a null
 * parameter with IllegalArgumentException.
 */
package login.interactor

import alarms2.RescheduleAlarmsAction
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSyncParam
import app.cache2.SwitchState
import account.params.LoginParam
import net.brimeza.AuthTokenStore
import usecase.UseCase

class SubmitLogin(
    private val authorizationRepository: AuthTokenStore,
    private val preferenceManager: SwitchState,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync,
    private val updateAlarmBroadcastReceiverState: RescheduleAlarmsAction

        ):UseCase<LoginParam?, Unit> {

    override suspend fun invoke(param: LoginParam?) {
        param?.let {
            login(it)
        } ?: throw IllegalArgumentException()
    }

    suspend fun login(param: LoginParam) {
        // A failure here aborts login before the flag, sync or alarm steps run, since each step is
        // awaited in sequence.
        authorizationRepository.saveCredentials(param)
        preferenceManager.isOn = true
        startAppointmentsAlarmSync.invoke(StartAppointmentsAlarmSyncParam(true))
        updateAlarmBroadcastReceiverState()
    }
}
