/*
 * Emits an appointment's cancellation status as adjusted by its location's booking settings. Each
 * status from the cached appointment summary triggers a settings fetch for the request's location.
 * The flatMap result selector then merges every status and settings pair. A null request yields an
 * error observable rather than a thrown exception.
 */
package app.appointment.domain

import app.appointment.AppointmentCancellationStatus
import app.appointments.AppointmentCache
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.locations2.GetLocationBookingSettings
import io.reactivex.Observable
import usecase.SyncUseCase

class GetAppointmentCancellationStatus(
    private val appointmentRepository: AppointmentCache,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : SyncUseCase<CancellationRequest, Observable<AppointmentCancellationStatus>> {

    override fun execute(param: CancellationRequest?): Observable<AppointmentCancellationStatus> =
        param?.let { getCancellationStatusWithSettings(it) }
            ?: Observable.error(IllegalArgumentException())

    /**
     * Because this is flatMap, each summary emission starts its own settings fetch, and merged
     * results from all of them reach the subscriber.
     */
    private fun getCancellationStatusWithSettings(input: CancellationRequest) = fetchCancellationStatus(input.appointmentId)
        .flatMap(
            { mapCancellationResult(input, it) },
            { cancellationStatus, locationBookingSettings ->
                mergeCancellationStatus(cancellationStatus, locationBookingSettings)
            }
        )

    private fun mapCancellationResult(input: CancellationRequest, cancellationStatus: AppointmentCancellationStatus) =
        fetchLocationBookingSettings(input.locationId)

    private fun mergeCancellationStatus(
        cancellationStatus: AppointmentCancellationStatus,
        locationBookingSettings: LocationBookingSettings
    ) = when {
        // Example: with allowCancelAppointments false, ALREADY_CANCELLED passes through unchanged
        // and any other status becomes NOT_CANCELLABLE. With it true, every status passes through
        // unchanged.
        !locationBookingSettings.allowCancelAppointments &&
            cancellationStatus != AppointmentCancellationStatus.ALREADY_CANCELLED ->
            AppointmentCancellationStatus.NOT_CANCELLABLE
        else -> cancellationStatus
    }

    private fun fetchLocationBookingSettings(locationId: Long) = getLocationBookingSettings.execute(locationId)
    private fun fetchCancellationStatus(appointmentId: Long) = appointmentRepository.observeAppointmentSummary(appointmentId)
}
