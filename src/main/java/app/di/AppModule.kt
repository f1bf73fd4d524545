/*
 * Registers alarm scheduling, syncing and receiver-toggling objects as Koin singletons; each
 * lambda runs lazily on first request and pulls its arguments from the container by type, so every
 * requested type must be bound somewhere.
 */
package app.di

import alarms2.RescheduleAlarmsAction
import app.alarm.AlarmRepository
import app.alarm.AlarmScheduler
import app.alarms.domain.CatalogClient
import app.alarms.domain.ReaderSession
import app.alarms.domain.ReaderSessionCache
import app.alarms.domain.UpdateAlarms
import app.alarms.AlarmRepositoryImpl
import app.receivers.AndroidComponentToggler
import app.receivers.ComponentStateToggler
import com.galrelor.brandedapp.core.data.cache.db.AppDatabase
import app.appointment.domain.ApplyAlarmDiffResult
import app.appointment.domain.DisableAppointmentAlarms
import org.koin.core.module.Module

object AppModule : (Module) -> Unit {

    override fun invoke(it: Module) {
        it.single {
            AlarmScheduler(
                context = get(),
            )
        }
        // Bound under the interface, so requests for ComponentStateToggler get this Android
        // implementation.
        it.single<ComponentStateToggler> {
            AndroidComponentToggler(
                applicationContext = get()
            )
        }
        // Appointment notification sync is fixed to false here rather than resolved from the
        // container.
        it.single { RescheduleAlarmsAction(
            getLoginStatus = get(),
            broadcastReceiverStateManager = get(), isAppointmentNotificationSyncEnabled = false
        ) }
        // Exposes the database's alarmSync member as its own singleton so other definitions can
        // get it by type.
        it.single { get<AppDatabase>().alarmSync }
        it.single<AlarmRepository> { AlarmRepositoryImpl(get()) }
        it.single { CatalogClient(get(), get()) }
        it.single { ReaderSessionCache(get()) }
        it.single { UpdateAlarms(get()) }
        it.single { ReaderSession(get()) }
        it.single {
            ApplyAlarmDiffResult(
                updateAlarms = get(), syncAlarms = get(),
                getAlarmDiff = get()
            )
        }
        it.single { DisableAppointmentAlarms(get(), get()) }
    }
}
