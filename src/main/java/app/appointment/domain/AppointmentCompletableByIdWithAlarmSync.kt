/*
 * Deletes one appointment by id on the io scheduler. Once the deletion completes, it starts an
 * appointment alarm sync with a false flag. A null id yields an error Completable.
 */
package app.appointment.domain

import app.appointments.AppointmentCache
import io.reactivex.schedulers.Schedulers
import io.reactivex.Completable
import usecase.SyncUseCase

class AppointmentCompletableByIdWithAlarmSync(
    private val appointmentRepository: AppointmentCache,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : SyncUseCase<Long?, Completable> {

    override fun execute(param: Long?): Completable =
        param?.let { getAppointmentCompletable(it) } ?: Completable.error(IllegalArgumentException())

    fun getAppointmentCompletable(id: Long): Completable =
        appointmentRepository.deleteAppointment(id).subscribeOn(Schedulers.io()).doOnComplete { startAppointmentsAlarmSync(StartAppointmentsAlarmSyncParam(false)) }

    fun runById(id: Long): Completable = getAppointmentCompletable(id)
}
