/*
 * Maps each appointment cancellation status one to one onto the cancel reason of the same name.
 */
package app.booking.mapper

import app.appointment.AppointmentCancellationStatus
import appointments2.CancelReason

/**
 * There is no else branch, so a new status won't compile until it is mapped here.
 */
fun AppointmentCancellationStatus.toCancelReasonType() = when (this) {
    AppointmentCancellationStatus.EARLY_CANCEL -> CancelReason.EARLY_CANCEL
    AppointmentCancellationStatus.LATE_CANCEL -> CancelReason.LATE_CANCEL
    AppointmentCancellationStatus.ALREADY_CANCELLED -> CancelReason.ALREADY_CANCELLED
    AppointmentCancellationStatus.NOT_CANCELLABLE -> CancelReason.NOT_CANCELLABLE
}
