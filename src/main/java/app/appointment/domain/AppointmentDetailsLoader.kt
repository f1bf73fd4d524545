package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import appointment.params.GetAppointmentParam
import pe.m_2
import usecase.SyncUseCase

class AppointmentDetailsLoader(
    private val appointmentRepository: AppointmentCache
) : SyncUseCase<GetAppointmentParam?, m_2<AppointmentEntity>> {

    override fun execute(param: GetAppointmentParam?): m_2<AppointmentEntity> =
        param?.let { getAppointmentDetails(it) } ?: m_2.u(IllegalArgumentException())

    /**
     * The param's source picks where the appointment is observed from. CACHE is allowed here,
     * unlike in GetAppointmentsForUi.
     */
    fun getAppointmentDetails(param: GetAppointmentParam): m_2<AppointmentEntity> {
        return appointmentRepository.observeAppointmentFrom(param.source, param.id)
    }
}
