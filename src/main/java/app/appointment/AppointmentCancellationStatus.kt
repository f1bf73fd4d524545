/*
 * Enumerates the cancellation outcomes an appointment can be classified under.
 */
package app.appointment

enum class AppointmentCancellationStatus {
    EARLY_CANCEL,
    LATE_CANCEL,
    ALREADY_CANCELLED,
    NOT_CANCELLABLE,
}
