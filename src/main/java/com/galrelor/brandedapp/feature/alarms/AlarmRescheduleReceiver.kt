/*
 * Responds to system time changes and device boot by starting the appointment alarm sync with
 * shouldSync set to false. Broadcasts with any other action are only logged.
 */
package com.galrelor.brandedapp.feature.alarms

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointment.domain.StartAppointmentsAlarmSyncParam
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AlarmRescheduleReceiver : BroadcastReceiver(), KoinComponent {
    /**
     * This is resolved from Koin lazily on first access, so Koin must be started before a matching
     * broadcast arrives.
     */
    private val service by inject<StartAppointmentsAlarmSync>()

    override fun onReceive(context: Context, intent: Intent) {
        timber.log.Timber.tag("AppointmentAlarms").d("onReceive() called with: context = [%s], intent = [%s]", context, intent)

        if (intent.action == Intent.ACTION_TIME_CHANGED || intent.action == Intent.ACTION_BOOT_COMPLETED) {
            service.startAlarmSync(StartAppointmentsAlarmSyncParam(shouldSync = false))
        }
    }
}
