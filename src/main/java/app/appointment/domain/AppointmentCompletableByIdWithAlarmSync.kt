package app.appointment.domain

import app.appointments.AppointmentCache
import mf.a_2
import pe.b_2
import usecase.SyncUseCase

class AppointmentCompletableByIdWithAlarmSync(
    private val appointmentRepository: AppointmentCache,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : SyncUseCase<Long?, b_2> {

    /**
     * A null id is refused with an IllegalArgumentException.
     */
    override fun execute(param: Long?): b_2 =
        param?.let { getAppointmentCompletable(it) } ?: b_2.h(IllegalArgumentException())

    fun getAppointmentCompletable(id: Long): b_2 =
        appointmentRepository.deleteAppointment(id).r(a_2.c()).f { startAppointmentsAlarmSync(StartAppointmentsAlarmSyncParam(false)) }
}
