package app.appointment.domain

import app.appointments.AppointmentCache
import appointment.params.GetAppointmentsParam
import pe.b_2
import usecase.SyncUseCase

class AppointmentCompletableUseCase(
    private val appointmentRepository: AppointmentCache
) : SyncUseCase<GetAppointmentsParam, b_2> {

    /**
     * The param, even when null, is passed unchanged to clearAppointmentsCache.
     */
    override fun execute(param: GetAppointmentsParam?): b_2 {
        return appointmentRepository.clearAppointmentsCache(param)
    }
}
