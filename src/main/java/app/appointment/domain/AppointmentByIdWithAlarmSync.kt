/*
 * Observes one appointment by id from the cache and starts an appointment alarm sync with a false
 * flag when that stream completes. execute turns a null id into an error stream rather than
 * throwing. loadAppointment is the same call as getAppointmentById.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import io.reactivex.Observable
import usecase.SyncUseCase

class AppointmentByIdWithAlarmSync(
    private val appointmentRepository: AppointmentCache,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : SyncUseCase<Long?, Observable<AppointmentEntity>> {

    override fun execute(param: Long?): Observable<AppointmentEntity> =
        param?.let { getAppointmentById(it) } ?: Observable.error(IllegalArgumentException())

    fun getAppointmentById(id: Long): Observable<AppointmentEntity> {
        return appointmentRepository.observeAppointment(id).doOnComplete { startAppointmentsAlarmSync(StartAppointmentsAlarmSyncParam(false)) }
    }

    fun loadAppointment(id: Long): Observable<AppointmentEntity> = getAppointmentById(id)
}
