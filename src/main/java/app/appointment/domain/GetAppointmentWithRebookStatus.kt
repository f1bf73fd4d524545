/*
 * Loads one appointment's details and its pricing status by id, then joins them into an
 * AppointmentWithRebookStatusEntity. A null id becomes an IllegalArgumentException error instead
 * of a call to either source.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointment.AppointmentWithRebookStatusEntity
import app.appointment.RebookStatus
import appointment.params.GetAppointmentParam
import io.reactivex.Observable
import usecase.SyncUseCase

class GetAppointmentWithRebookStatus(
    private val getAppointment: AppointmentDetailsLoader,
    private val getRebookStatus: GetAppointmentPricingStatus
) : SyncUseCase<Long?, Observable<AppointmentWithRebookStatusEntity>> {

    override fun execute(param: Long?): Observable<AppointmentWithRebookStatusEntity> {
        return param?.let {
            getAppointmentWithRebookStatus(it)
        } ?: Observable.error(IllegalArgumentException())
    }

    fun getAppointmentWithRebookStatus(
        appointmentId: Long
    ): Observable<AppointmentWithRebookStatusEntity> {
        // zip waits for a value from both sources before building an entity. An error from either
        // source fails the combined stream, so no entity is built without a rebook status.
        return Observable.zip(
            getAppointment.getAppointmentDetailsOrError(GetAppointmentParam(appointmentId)),
            getRebookStatus.getPricingStatus(appointmentId),
            { appointment: AppointmentEntity, rebookStatus: RebookStatus ->
                AppointmentWithRebookStatusEntity(appointment, rebookStatus)
            }
        )
    }
}
