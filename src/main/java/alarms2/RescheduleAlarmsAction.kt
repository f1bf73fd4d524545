package alarms2

import app.receivers.ComponentStateToggler
import com.galrelor.brandedapp.feature.alarms.AlarmRescheduleReceiver
import login.interactor.GetLoginStatus
import usecase.Invocable

class RescheduleAlarmsAction(
    private val getLoginStatus: GetLoginStatus,
    private val broadcastReceiverStateManager: ComponentStateToggler,
    private val isAppointmentNotificationSyncEnabled: Boolean
) : Invocable<Unit, Unit> {

    override fun invoke(param: Unit?) {
        // The reschedule receiver is only enabled when the sync is on and the user is logged in
        val enableReceiver = isAppointmentNotificationSyncEnabled && getLoginStatus.isAuthorized()
        // Both states are applied on each call, so after a logout or with sync disabled the
        // receiver is switched off again.
        broadcastReceiverStateManager.setEnabled(enableReceiver, AlarmRescheduleReceiver::class.java)
    }

}
