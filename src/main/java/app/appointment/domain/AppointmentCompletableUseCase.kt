/*
 * Clears the appointment cache for the given parameters by returning the repository's Completable,
 * with the parameter passed on as is, null included.
 */
package app.appointment.domain

import app.appointments.AppointmentCache
import appointment.params.GetAppointmentsParam
import io.reactivex.Completable
import usecase.SyncUseCase

class AppointmentCompletableUseCase(
    private val appointmentRepository: AppointmentCache
) : SyncUseCase<GetAppointmentsParam, Completable> {

    override fun execute(param: GetAppointmentsParam?): Completable {
        return appointmentRepository.clearAppointmentsCache(param)
    }
}
