/*
 * Supplies a paging DataSource.Factory of appointments from the cache for the given query. Unlike
 * the Observable use cases, a null parameter makes execute throw IllegalArgumentException
 * synchronously rather than return an error.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import appointment.params.GetAppointmentsParam
import androidx.paging.DataSource
import usecase.SyncUseCase

class AppointmentPagingFactory(private val appointmentRepository: AppointmentCache) : SyncUseCase<GetAppointmentsParam, DataSource.Factory<Int, AppointmentEntity>> {

    override fun execute(param: GetAppointmentsParam?): DataSource.Factory<Int, AppointmentEntity> =
        param?.let { getAppointmentPage(it) } ?: throw IllegalArgumentException()

    fun getAppointmentPage(param: GetAppointmentsParam): DataSource.Factory<Int, AppointmentEntity> =
        appointmentRepository.pagedAppointments(param)
}
