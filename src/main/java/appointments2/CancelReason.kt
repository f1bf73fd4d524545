package appointments2

/**
 * Per the constant docs, only EARLY_CANCEL and LATE_CANCEL still allow cancelling.
 */
enum class CancelReason {

    /**
     * Appointment can be cancelled.
     */
    EARLY_CANCEL,

    /**
     * Appointment can be cancelled but it will be a late cancel.
     */
    LATE_CANCEL,

    /**
     * Appointment has already been cancelled.
     */
    ALREADY_CANCELLED,

    /**
     * Appointment can not be cancelled.
     */
    NOT_CANCELLABLE
}
