/*
 * Pairs an appointment with its cancel reason, with value-style equality, hashing and text over
 * both.
 */
package appointments2

internal class AppointmentWithCancellationInfoView(
        val appointmentView: AppointmentView,
        val cancellationInfoView: CancelReason
) {
    /**
     * appointment and cancellationInfo just return the constructor properties, so either name
     * reads the same object.
     */
    val appointment: AppointmentView get() = appointmentView

    /**
     * This is an alias of cancellationInfoView.
     */
    val cancellationInfo: CancelReason get() = cancellationInfoView

    /**
     * Two instances are equal when both the appointment and the reason are equal; hashCode
     * combines the same two values with a factor of 31.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is AppointmentWithCancellationInfoView) return false

        if (appointmentView != other.appointmentView) return false
        if (cancellationInfoView != other.cancellationInfoView) return false

        return true
    }

    override fun hashCode(): Int {
        var result = appointmentView.hashCode()
        result = 31 * result + cancellationInfoView.hashCode()
        return result
    }

    override fun toString(): String {
        return "AppointmentWithCancellationInfoView(" +
                "appointmentView=$appointmentView, " +
                "cancellationInfoView=$cancellationInfoView" +
                ")"
    }
}
