/*
 * Pairs an appointment with its cancellation status. It loads the appointment, then asks
 * GetAppointmentCancellationStatus using that appointment's id and location id. The flatMap result
 * selector wraps each appointment and status pair in AppointmentWithCancellationStatusEntity.
 * Every status emission for an appointment produces a new combined item.
 */
package app.appointment.domain

import app.appointment.AppointmentCancellationStatus
import app.appointment.AppointmentEntity
import app.appointment.AppointmentWithCancellationStatusEntity
import appointment.params.GetAppointmentParam
import io.reactivex.Observable
import usecase.SyncUseCase

class GetAppointmentWithCancellationInfo(
    private val getAppointment: AppointmentDetailsLoader,
    private val getAppointmentCancellationInfo: GetAppointmentCancellationStatus
) : SyncUseCase<Long, Observable<AppointmentWithCancellationStatusEntity>> {

    /**
     * A null id gives Observable.error(IllegalArgumentException()) rather than a thrown exception.
     */
    override fun execute(param: Long?): Observable<AppointmentWithCancellationStatusEntity> =
        param?.let { fetchAppointmentWithCancellation(it) }
            ?: Observable.error(IllegalArgumentException())

    /**
     * Only the id goes into GetAppointmentParam here, whereas the pricing-status lookup passes
     * CacheMode.Caching explicitly.
     */
    private fun fetchAppointmentWithCancellation(appointmentId: Long) = getAppointment
        .execute(GetAppointmentParam(appointmentId))
        .flatMap(
            { fetchCancellationStatus(it) },
            { appointment, cancellationStatus -> mergeData(appointment, cancellationStatus) }
        )

    private fun fetchCancellationStatus(appointment: AppointmentEntity) = getAppointmentCancellationInfo
        .execute(CancellationRequest(
            appointmentId = appointment.id,
            locationId = appointment.location.id
        ))

    private fun mergeData(
        appointment: AppointmentEntity,
        cancellationStatus: AppointmentCancellationStatus
    ) = AppointmentWithCancellationStatusEntity(
        appointment = appointment,
        cancellationStatus = cancellationStatus
    )
}
