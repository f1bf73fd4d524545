package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import pe.m_2
import usecase.SyncUseCase

class AppointmentByIdWithAlarmSync(
    private val appointmentRepository: AppointmentCache,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : SyncUseCase<Long?, m_2<AppointmentEntity>> {

    /**
     * A null id is refused with an IllegalArgumentException.
     */
    override fun execute(param: Long?): m_2<AppointmentEntity> =
        param?.let { getAppointmentById(it) } ?: m_2.u(IllegalArgumentException())

    fun getAppointmentById(id: Long): m_2<AppointmentEntity> {
        // The alarm sync always passes false here, whatever source the appointment came from.
        return appointmentRepository.observeAppointment(id).o { startAppointmentsAlarmSync(StartAppointmentsAlarmSyncParam(false)) }
    }
}
