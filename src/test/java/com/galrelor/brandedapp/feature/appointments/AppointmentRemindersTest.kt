/*
 * Robolectric tests that sign in through the login screen and check the appointment reminder
 * alarms. The reminder is scheduled two hours before the start, and firing it starts the
 * notification service, which posts on the reminder channel. Cancelling one appointment drops only
 * its alarm, and the boot receiver puts alarms back after they are all cleared. Before each test
 * the active network is marked validated and the two sync types are rebound in Koin with their
 * flag set to true. After each test the appointments' status, cancellation and confirmable fields
 * are restored from a snapshot taken when the test instance is built.
 */
package com.galrelor.brandedapp.feature.appointments

import alarms2.RescheduleAlarmsAction
import android.app.AlarmManager
import android.app.Application
import android.app.NotificationManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import app.appointment.domain.StartAppointmentsAlarmSync
import app.appointments2.AppointmentDetailViewModel
import androidx.test.core.app.ApplicationProvider
import com.galrelor.branded.suekolves1.R
import com.galrelor.brandedapp.feature.alarms.AlarmRescheduleReceiver
import com.galrelor.brandedapp.feature.login.AuthScreens
import com.galrelor.brandedapp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.dsl.module
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlarmManager.ScheduledAlarm
import standin.LocalBrandedAppApplication
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Once the user signs in, the alarm sync schedules each upcoming appointment's alarm at its
 * offset; the fired alarm posts the reminder. The brand's build leaves the sync switched off
 * (isAppointmentNotificationSyncEnabled = false in its Koin entries): these tests run the build
 * that switches it on.
 */
@RunWith(RobolectricTestRunner::class)
class AppointmentRemindersTest {
    private val server = LocalBrandedAppApplication.server
    private val koin = GlobalContext.get()
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The shadow is used to read and fire alarms; cancelling goes through the real AlarmManager
     * further down.
     */
    private val alarms = shadowOf(app.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
    private val email = "ava.lindqvist@example.com"

    @Before
    fun syncSwitchedOn() {
        AuthScreens.clicksReady()
        // The host's part: the device is online, on a network the system has validated, as the
        // sync's network constraint asks.
        val connectivity = app.getSystemService(ConnectivityManager::class.java)!!
        val capabilities = connectivity.getNetworkCapabilities(connectivity.activeNetwork)!!
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
        // The capability is written back for the active network so that later queries report it as
        // validated.
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        // Loaded after Koin has started, these two definitions take the place of the existing ones
        // for the same types, with their flag passed as true.
        loadKoinModules(module {
            single { StartAppointmentsAlarmSync(get(), true) }
            single { RescheduleAlarmsAction(get(), get(), true) }
        })
    }

    /** The server's state outlives the test: put the appointments back as they were. */
    private val seeded = server.state.appointments.map { Triple(it.status, it.isCancelled, it.confirmable) }

    @After
    fun restoreAppointments() {
        server.state.appointments.zip(seeded).forEach { (a, s) -> a.status = s.first; a.isCancelled = s.second; a.confirmable = s.third }
    }

    @Test
    fun signInSchedulesTheReminderAndFiringItPostsIt() {
        signIn()
        val appointment = server.state.appointment(700102)!!
        // The lambda yields null until an alarm with the reminder action and this appointment's id
        // is scheduled.
        val reminder = waitFor { alarmFor(appointment.id, "ACTION_DISPLAY_REMINDER_NOTIFICATION") }
        assertNotNull(reminder)
        // The reminder's offset is two hours before the start.
        assertEquals(appointment.start.minusHours(2).toInstant().toEpochMilli(), reminder!!.triggerAtTime)

        // Firing sends the alarm's PendingIntent; Robolectric only records the service start, so
        // the service is built from that intent and its start command is run by hand.
        alarms.fireAlarm(reminder)
        val started = shadowOf(app).nextStartedService
        assertEquals(AppointmentAlarmNotificationService::class.java.name, started.component!!.className)
        Robolectric.buildService(AppointmentAlarmNotificationService::class.java, started).create().startCommand(0, 1)

        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        // The notification is matched on its title extra, so other notifications that are already
        // posted are ignored.
        val posted = waitFor { notifications.allNotifications.firstOrNull { it.extras.getString("android.title") == app.getString(R.string.notification_reminder_title) } }
        assertNotNull(posted)
        assertEquals("APPOINTMENTS_REMINDER", posted!!.channelId)
        // The time is formatted as "h:mm" with no AM/PM; a start at 14:30 gives "2:30".
        assertEquals(
            app.getString(R.string.notification_reminder_body, appointment.start.format(DateTimeFormatter.ofPattern("h:mm", Locale.getDefault()))),
            posted.extras.getCharSequence("android.text").toString()
        )
    }

    @Test
    fun cancellingAnAppointmentDropsItsAlarm() {
        signIn()
        val appointment = server.state.appointment(700103)!!
        assertNotNull(waitFor { alarmFor(appointment.id, "ACTION_DISPLAY_REMINDER_NOTIFICATION") })

        // The cancel goes through the detail view model taken from Koin, with no screen involved.
        koin.get<AppointmentDetailViewModel>().cancelAppointment(appointment.id)

        // takeIf { it } turns false into null, so the lambda yields a value only once the server
        // marks the appointment cancelled.
        assertNotNull(waitFor { appointment.isCancelled.takeIf { it } })
        assertNotNull(waitFor { (alarmFor(appointment.id, "ACTION_DISPLAY_REMINDER_NOTIFICATION") == null).takeIf { it } })
        // The other appointment keeps its alarm, so the cancel removed one alarm and not all of
        // them.
        assertNotNull(alarmFor(700102, "ACTION_DISPLAY_REMINDER_NOTIFICATION"))
    }

    @Test
    fun bootReschedulesTheAlarms() {
        signIn()
        val receiver = ComponentName(app, AlarmRescheduleReceiver::class.java)
        // The receiver has to be enabled after sign-in, or boot broadcasts would not reach it.
        assertEquals(PackageManager.COMPONENT_ENABLED_STATE_ENABLED, app.packageManager.getComponentEnabledSetting(receiver))
        assertNotNull(waitFor { alarmFor(700102, "ACTION_DISPLAY_REMINDER_NOTIFICATION") })

        // A reboot leaves the system with no alarms.
        val manager = app.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // toList copies the list first, because each cancel removes an entry from the list being
        // read.
        alarms.scheduledAlarms.toList().forEach { manager.cancel(it.operation!!) }
        assertNull(alarmFor(700102, "ACTION_DISPLAY_REMINDER_NOTIFICATION"))

        // onReceive is called directly with a boot intent instead of sending a broadcast.
        AlarmRescheduleReceiver().onReceive(app, Intent(Intent.ACTION_BOOT_COMPLETED))

        assertNotNull(waitFor { alarmFor(700102, "ACTION_DISPLAY_REMINDER_NOTIFICATION") })
    }

    private fun signIn() {
        val login = AuthScreens.openLogin()
        AuthScreens.type(login, R.id.username, email)
        AuthScreens.type(login, R.id.password, "Spa-Day-2024")
        AuthScreens.click(login, R.id.signIn)
        // Sign-in counts as done once the login activity is finishing.
        assertNotNull(waitFor(login) { it.takeIf { a -> a.isFinishing } })
    }

    /**
     * getLongExtra falls back to 0, so an alarm without the extra matches only an id of 0.
     */
    private fun alarmFor(appointmentId: Long, action: String): ScheduledAlarm? = alarms.scheduledAlarms.firstOrNull {
        val intent = shadowOf(it.operation).savedIntent
        intent.action == action && intent.getLongExtra("EXTRA_APPOINTMENT_ID", 0) == appointmentId
    }
}
