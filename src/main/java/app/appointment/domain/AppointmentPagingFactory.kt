package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import appointment.params.GetAppointmentsParam
import q0.d_2
import usecase.SyncUseCase

class AppointmentPagingFactory(private val appointmentRepository: AppointmentCache) : SyncUseCase<GetAppointmentsParam, d_2.b_2<Int, AppointmentEntity>> {

    /**
     * Unlike the other use cases here, a null param throws IllegalArgumentException directly from
     * execute.
     */
    override fun execute(param: GetAppointmentsParam?): d_2.b_2<Int, AppointmentEntity> =
        param?.let { getAppointmentPage(it) } ?: throw IllegalArgumentException()

    fun getAppointmentPage(param: GetAppointmentsParam): d_2.b_2<Int, AppointmentEntity> =
        appointmentRepository.pagedAppointments(param)
}
