package app.appointment.domain

/**
 * The appointment whose cancellation status is asked for, and the location whose booking settings
 * decide whether it may be cancelled at all.
 */
data class CancellationRequest(
    val appointmentId: Long,
    val locationId: Long
)
