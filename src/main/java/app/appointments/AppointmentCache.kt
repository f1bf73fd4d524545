/*
 * Declares the appointment cache operations. Reads come back as RxJava Observables, deletes and
 * clears as Completables, and paged lists as a Paging DataSource.Factory keyed by Int.
 */
package app.appointments

import app.appointment.AppointmentCancellationStatus
import app.appointment.AppointmentEntity
import appointment.params.GetAppointmentsParam
import appointment.params.GetCustomerAppointmentsParam
import app.cache2.CacheMode
import app.model.PageEntity
import io.reactivex.Completable
import io.reactivex.Observable
import androidx.paging.DataSource

interface AppointmentCache {
    fun countAppointments(source: CacheMode, param: GetCustomerAppointmentsParam): Observable<Int>
    /**
     * Unlike observeAppointment, this takes the cache mode to read from, and the mode may be null.
     */
    fun observeAppointmentFrom(source: CacheMode?, id: Long): Observable<AppointmentEntity>
    fun deleteAppointment(id: Long): Completable
    fun observeAppointment(id: Long): Observable<AppointmentEntity>
    fun pagedAppointments(param: GetAppointmentsParam?): DataSource.Factory<Int, AppointmentEntity>
    fun observeAppointments(
        source: CacheMode,
        param: GetCustomerAppointmentsParam
    ): Observable<PageEntity<AppointmentEntity>>
    fun observeAppointmentSummary(id: Long): Observable<AppointmentCancellationStatus>
    /**
     * Callers may omit the parameter, in which case null is passed.
     */
    fun clearAppointmentsCache(param: GetAppointmentsParam? = null): Completable
}
