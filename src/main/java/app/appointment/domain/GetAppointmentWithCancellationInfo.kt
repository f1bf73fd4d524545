package app.appointment.domain

import app.appointment.AppointmentCancellationStatus
import app.appointment.AppointmentEntity
import app.appointment.AppointmentWithCancellationStatus
import appointment.params.GetAppointmentParam
import pe.m_2
import usecase.SyncUseCase

/**
 * Loads an appointment and pairs it with its cancellation status.
 */
class GetAppointmentWithCancellationInfo(
    private val getAppointment: AppointmentDetailsLoader,
    private val getAppointmentCancellationInfo: GetAppointmentCancellationStatus
) : SyncUseCase<Long, m_2<AppointmentWithCancellationStatus>> {

    /**
     * A null id gives m_2.u(IllegalArgumentException()) rather than a thrown exception.
     */
    override fun execute(param: Long?): m_2<AppointmentWithCancellationStatus> =
        param?.let { fetchAppointmentWithCancellation(it) }
            ?: m_2.u(IllegalArgumentException())

    /**
     * No CacheMode is passed here, unlike in GetAppointmentPricingStatus.
     */
    private fun fetchAppointmentWithCancellation(appointmentId: Long) = getAppointment
        .execute(GetAppointmentParam(appointmentId))
        .z(
            { fetchCancellationStatus(it) },
            { appointment, cancellationStatus -> mergeData(appointment, cancellationStatus) }
        )

    /**
     * The appointment id and location id both come from the loaded appointment, so the settings
     * match its own location.
     */
    private fun fetchCancellationStatus(appointment: AppointmentEntity) = getAppointmentCancellationInfo
        .execute(CancellationRequest(
            appointmentId = appointment.id,
            locationId = appointment.location.id
        ))

    private fun mergeData(
        appointment: AppointmentEntity,
        cancellationStatus: AppointmentCancellationStatus
    ) = AppointmentWithCancellationStatus(
        appointment = appointment,
        cancellationStatus = cancellationStatus
    )
}
