/*
 * Maps each typed alarm entity to a ServiceIntentProxy that targets
 * AppointmentAlarmNotificationService, and picks the notification action from the entity's
 * subclass.
 */
package app.alarm2

import alarm.AlarmEntity.TypedAlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentConfirmAlarmEntity
import alarm.AlarmEntity.TypedAlarmEntity.AppointmentReminderAlarmEntity
import alarm.toCompositeId
import alarms.ServiceIntentProxy
import androidx.core.os.bundleOf
import com.galrelor.brandedapp.feature.appointments.AppointmentAlarmNotificationService

class AlarmIntentFactory : alarms.AlarmIntentFactory<TypedAlarmEntity> {

    override fun createIntent(alarmEntity: TypedAlarmEntity): ServiceIntentProxy<TypedAlarmEntity> {
        // The when has no else branch and is used as a value, so it compiles only while these two
        // subclasses cover every TypedAlarmEntity. A new subclass needs its own branch here.
        return when (alarmEntity) {

            is AppointmentConfirmAlarmEntity -> ServiceIntentProxy(
                clazz = AppointmentAlarmNotificationService::class.java,
                action = "ACTION_DISPLAY_CONFIRMATION_NOTIFICATION",
                data = alarmEntity.toCompositeId().toUri(),
                serviceIntentExtras = bundleOf("EXTRA_APPOINTMENT_ID" to alarmEntity.domainId)
            )

            is AppointmentReminderAlarmEntity -> ServiceIntentProxy(
                clazz = AppointmentAlarmNotificationService::class.java,
                action = "ACTION_DISPLAY_REMINDER_NOTIFICATION",
                data = alarmEntity.toCompositeId().toUri(),
                serviceIntentExtras = bundleOf("EXTRA_APPOINTMENT_ID" to alarmEntity.domainId)
            )

        }
    }

}
