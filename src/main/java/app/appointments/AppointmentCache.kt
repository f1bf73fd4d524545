package app.appointments

import app.appointment.AppointmentCancellationStatus
import app.appointment.AppointmentEntity
import appointment.params.GetAppointmentsParam
import appointment.params.GetCustomerAppointmentsParam
import app.cache2.CacheMode
import app.model.PageEntity
import pe.b_2
import pe.m_2
import q0.d_2

interface AppointmentCache {
    /**
     * The CacheMode source selects where the result is read from.
     */
    fun countAppointments(source: CacheMode, param: GetCustomerAppointmentsParam): m_2<Int>
    fun observeAppointmentFrom(source: CacheMode, id: Long): m_2<AppointmentEntity>
    fun deleteAppointment(id: Long): b_2
    fun observeAppointment(id: Long): m_2<AppointmentEntity>
    /**
     * A null param is accepted here.
     */
    fun pagedAppointments(param: GetAppointmentsParam?): d_2.b_2<Int, AppointmentEntity>
    fun observeAppointments(
        source: CacheMode,
        param: GetCustomerAppointmentsParam
    ): m_2<PageEntity<AppointmentEntity>>
    fun observeAppointmentSummary(id: Long): m_2<AppointmentCancellationStatus>
    /**
     * Calling this with no argument passes null. The implementation decides what a null param
     * clears.
     */
    fun clearAppointmentsCache(param: GetAppointmentsParam? = null): b_2
}
