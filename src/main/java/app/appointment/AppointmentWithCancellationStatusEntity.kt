/*
 * Pairs an appointment entity with its cancellation status value.
 */
package app.appointment

data class AppointmentWithCancellationStatusEntity(
    val appointment: AppointmentEntity,
    val cancellationStatus: AppointmentCancellationStatus,
)
