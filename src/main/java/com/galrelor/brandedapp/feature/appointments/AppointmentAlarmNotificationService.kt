/*
 * Turns start commands for appointment alarms into user-visible notifications. Each start first
 * puts the service in the foreground with a placeholder, then a coroutine on lifecycleScope loads
 * the appointment on the IO dispatcher and builds the final notification. It then marks the alarm
 * as shown in the reader session cache, leaves the foreground and posts the notification. Commands
 * with no extras or an unknown action just enter and leave the foreground, so each started command
 * still makes one startForeground call.
 */
package com.galrelor.brandedapp.feature.appointments

import android.content.Intent
import android.os.IBinder
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.lifecycle.LifecycleService
import androidx.lifecycle.lifecycleScope
import alarms.AlarmStateUpdate
import app.alarms.domain.ReaderSessionCache
import app.appointment.AppointmentEntity
import app.appointment.domain.AppointmentDetailsLoader
import app.cache2.CacheMode
import app.coroutines.catchExceptCancellation
import app.functional.DispatcherProvider
import appointment.params.GetAppointmentParam
import alarm.AlarmId
import alarm.AlarmState
import com.galrelor.branded.suekolves1.R
import logging.Logger
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.TextStyle
import java.util.Locale
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.awaitFirst
import kotlinx.coroutines.withContext
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject

class AppointmentAlarmNotificationService : LifecycleService(), KoinComponent {

    /**
     * Created on first use, because applicationContext is only usable after the service is
     * attached.
     */
    private val notificationManager: NotificationManagerCompat by lazy {
        NotificationManagerCompat.from(applicationContext)
    }

    /**
     * Koin resolves these three on first access; the class implements KoinComponent so that
     * inject() is available.
     */
    private val appointmentRepository: AppointmentDetailsLoader by inject()
    private val readerSessionCache: ReaderSessionCache by inject()
    private val dispatcherProvider: DispatcherProvider by inject()

    override fun onCreate() {
        Logger.d("Appointment Alarm Notification Service created")
        super.onCreate()
    }

    override fun onDestroy() {
        Logger.d("Appointment Alarm Notification Service destroyed")
        super.onDestroy()
    }

    override fun onBind(intent: Intent): IBinder? {
        super.onBind(intent)
        return null
    }

    /**
     * The result from LifecycleService is returned unchanged, so the restart policy comes from the
     * superclass and not from this dispatch.
     */
    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        val res = super.onStartCommand(intent, flags, startId)

        // Stays null when there is no intent or no extras, and the log line then shows null.
        val serviceIntentExtras = intent?.extras?.keySet()?.joinToString(",") { "[$it] = ${intent.extras?.get(it)}" }

        Logger.d(
            "Appointment Alarm Notification Service onStartCommand() called with: intent = [%s], flags = [%s], startId = [%s], serviceIntentExtras = [%s]",
            intent,
            flags,
            startId,
            serviceIntentExtras
        )

        // This only checks that a bundle exists. If the bundle lacks the id key, getLong returns 0
        // and the command goes on with appointment 0.
        if (intent?.extras == null) {
            reportMissingExtra(startId, "EXTRA_APPOINTMENT_ID")
        } else {
            val appointmentId = intent.extras?.getLong("EXTRA_APPOINTMENT_ID")!!

            // Each branch reaches showForegroundPlaceholder through its callee before doing any
            // other work.
            when (intent.action) {
                "ACTION_DISPLAY_CONFIRMATION_NOTIFICATION" -> {
                    displayConfirmationNotification(AlarmId(1L, 1L, appointmentId))
                }
                "ACTION_DISPLAY_REMINDER_NOTIFICATION" -> {
                    displayReminderNotification(AlarmId(1L, 2L, appointmentId))
                }
                else -> {
                    dismissNotification(startId)
                }
            }
        }

        return res
    }

    /**
     * Loading, building and the state update all share one try block. If any step fails, the
     * foreground state is dropped and nothing is posted or marked shown.
     */
    private suspend fun showNotification(alarmId: AlarmId, block: (AppointmentEntity) -> NotificationCompat.Builder) {
        try {
            // awaitFirst suspends until the Rx source emits its first item. The appointment is
            // requested with CacheMode.Unspecified.
            val appointment = withContext(dispatcherProvider.ioDispatcher) {
                appointmentRepository.getAppointmentDetailsOrError(
                    GetAppointmentParam(id = alarmId.appointmentId, source = CacheMode.Unspecified)
                ).awaitFirst()
            }

            // The builder lambda runs on the coroutine's own context, not on the IO dispatcher.
            val builder = block(appointment)

            // The alarm is written as SHOWN before notify is called, so a notify failure still
            // leaves it recorded as shown.
            withContext(dispatcherProvider.ioDispatcher) {
                readerSessionCache.update(
                    AlarmStateUpdate(alarmId, AlarmState.SHOWN)
                )
            }

            Logger.d("Appointment Alarm Notification Service stopForeground, removeNotification = false")
            // Passing true removes the placeholder notification as the service leaves the
            // foreground.
            stopForeground(true)

            Logger.d("Appointment Alarm Notification Service notify, tag = ${notificationTag(alarmId)}, id = ${alarmId.appointmentId.toInt()}")
            // The post carries a tag while the placeholder does not, even though both use the same
            // truncated appointment id as their number.
            notificationManager.notify(notificationTag(alarmId), alarmId.appointmentId.toInt(), builder.build())
        } catch (ex: Exception) {
            // Cancellation is left to the helper, and other exceptions are logged.
            ex.catchExceptCancellation { Logger.e(it) }
            Logger.d("Appointment Alarm Notification Service stopForeground, removeNotification = true")
            stopForeground(true)
        }
    }

    // Placeholder notification so the service runs in the foreground while the appointment loads.
    private fun showForegroundPlaceholder(id: Int, channelId: String) {
        val builder = NotificationCompat.Builder(applicationContext, channelId)
            .setSmallIcon(R.drawable.ic_appointment)
            .setContentTitle("Syncing appointments")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)

        Logger.d("Appointment Alarm Notification Service stub startForeground channelId = $channelId")
        // This call satisfies the foreground requirement for services started in the foreground
        // before any loading begins.
        startForeground(id, builder.build())
    }

    private fun displayConfirmationNotification(alarmId: AlarmId) {
        val channelId = "APPOINTMENTS_REMINDER"
        // The placeholder is shown synchronously, before the coroutine is launched, so it precedes
        // any suspension.
        showForegroundPlaceholder(alarmId.appointmentId.toInt(), channelId)

        lifecycleScope.launch {
            showNotification(alarmId) { appointment ->
                NotificationCompat.Builder(applicationContext, channelId)
                    .setSmallIcon(R.drawable.ic_appointment)
                    .setContentTitle(getString(R.string.notification_confirm_title))
                    .setContentText(confirmationBody(appointment.startDateTime))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }
        }
    }

    private fun displayReminderNotification(alarmId: AlarmId) {
        val channelId = "APPOINTMENTS_REMINDER"
        showForegroundPlaceholder(alarmId.appointmentId.toInt(), channelId)

        lifecycleScope.launch {
            showNotification(alarmId) { appointment ->
                NotificationCompat.Builder(applicationContext, channelId)
                    .setSmallIcon(R.drawable.ic_appointment)
                    .setContentTitle(getString(R.string.notification_reminder_title))
                    .setContentText(reminderBody(appointment.startDateTime))
                    .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            }
        }
    }

    /**
     * Fills the string resource with the full weekday name in the device locale and a 12-hour
     * time. For example, a Tuesday at 14:05 gives "Tuesday" and "2:05".
     */
    private fun confirmationBody(dateTime: org.threeten.bp.ZonedDateTime): String {
        return getString(
            R.string.notification_confirm_body,
            formattedDayOfWeek(dateTime),
            formattedShortTimeNoAmPm(dateTime)
        )
    }

    private fun reminderBody(dateTime: org.threeten.bp.ZonedDateTime): String =
        getString(R.string.notification_reminder_body, formattedShortTimeNoAmPm(dateTime))

    /**
     * Enters and immediately leaves the foreground. The command is not acted on beyond that.
     */
    private fun dismissNotification(id: Int) {
        val channelId = "APPOINTMENTS_REMINDER"
        showForegroundPlaceholder(id, channelId)
        stopForeground(true)
    }

    /**
     * TextStyle.FULL gives the complete day name, such as "Monday", in the default locale.
     */
    private fun formattedDayOfWeek(dateTime: org.threeten.bp.ZonedDateTime): String {
        val dayOfWeek = dateTime.dayOfWeek
        return dayOfWeek.getDisplayName(
            TextStyle.FULL,
            Locale.getDefault()
        )
    }

    private fun formattedShortTimeNoAmPm(dateTime: org.threeten.bp.ZonedDateTime): String {
        // The pattern "h:mm" has no AM/PM marker, so 02:05 and 14:05 both format as "2:05".
        val formatter = DateTimeFormatter.ofPattern("h:mm", Locale.getDefault())
        return dateTime.format(formatter)
    }

    /**
     * The tag is built from the type and channel fields only, so alarms that differ only in
     * appointment id share a tag and are told apart by the notification id.
     */
    private fun notificationTag(alarmId: AlarmId): String {
        return "${alarmId.type}_${alarmId.channel}"
    }

    /**
     * The placeholder is dismissed before the error is logged, and no exception is thrown from
     * here.
     */
    private fun reportMissingExtra(id: Int, extra: String) {
        dismissNotification(id)
        Logger.e(IllegalStateException("No $extra supplied! Skipping notification."))
    }

    companion object
}
