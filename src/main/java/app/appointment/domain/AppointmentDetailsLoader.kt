/*
 * Loads one appointment from the source and id named in a GetAppointmentParam and returns the
 * cache's Observable. A null parameter becomes an error stream, not a thrown exception.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import appointment.params.GetAppointmentParam
import io.reactivex.Observable
import usecase.SyncUseCase

class AppointmentDetailsLoader(
    private val appointmentRepository: AppointmentCache
) : SyncUseCase<GetAppointmentParam?, Observable<AppointmentEntity>> {

    override fun execute(param: GetAppointmentParam?): Observable<AppointmentEntity> =
        param?.let { getAppointmentDetails(it) } ?: Observable.error(IllegalArgumentException())

    /**
     * Delegates straight to observeAppointmentFrom, so the cache decides whether the stream emits,
     * completes empty or errors.
     */
    fun getAppointmentDetails(param: GetAppointmentParam): Observable<AppointmentEntity> {
        return appointmentRepository.observeAppointmentFrom(param.source, param.id)
    }

    /**
     * Like getAppointmentDetails, but a source that finds nothing ends in NoSuchElementException
     * instead of completing empty.
     */
    fun getAppointmentDetailsOrError(param: GetAppointmentParam): Observable<AppointmentEntity> =
        getAppointmentDetails(param).switchIfEmpty(Observable.error(NoSuchElementException("No appointment ${param.id}")))
}
