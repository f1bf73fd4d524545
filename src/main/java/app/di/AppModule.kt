package app.di

import alarms2.RescheduleAlarmsAction
import app.alarm.AlarmRepository
import app.alarm.AlarmScheduler
import app.alarms.domain.CatalogClient
import app.alarms.domain.ReaderSession
import app.alarms.domain.ReaderSessionCache
import app.alarms.domain.UpdateAlarms
import app.alarms2.AlarmSync
import app.appointment.domain.ApplyAlarmDiffResult
import app.appointment.domain.DisableAppointmentAlarms
import org.koin.core.module.Module

/**
 * Applied to a Module to register the alarm and appointment bindings. Every entry uses single, and
 * each get() needs a binding for its parameter type.
 */
object AppModule : (Module) -> Unit {

    override fun invoke(it: Module) {
        it.single {
            AlarmScheduler(
                context = get(),
                updateAlarms = get()
            )
        }
        it.single {
            ComponentStateToggler(
                context = get()
            )
        }
        it.single { RescheduleAlarmsAction(
            context = get(),
            updateAlarms = get()
        ) }
        it.single { AlarmSync(get()) }
        it.single { AlarmRepository(get()) }
        it.single { CatalogClient(get()) }
        it.single { ReaderSessionCache(get()) }
        // Positional get() calls are matched by the constructor's parameter types, not by argument
        // names.
        it.single { UpdateAlarms(get(), get()) }
        it.single { ReaderSession(get(), get()) }
        it.single {
            ApplyAlarmDiffResult(
                context = get(),
                readerService = get()
            )
        }
        it.single { DisableAppointmentAlarms(get(), get()) }
    }
}
