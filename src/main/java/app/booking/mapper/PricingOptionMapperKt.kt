package app.booking.mapper

import app.appointment.AppointmentWithCancellationStatus
import appointments2.AppointmentWithCancellationInfoView
import xk.k_2

/**
 * now is passed through unchanged to toAppointmentDetails.
 */
fun AppointmentWithCancellationStatus.toPricingOption(selectStaff: Boolean, now: k_2 = k_2.I()): AppointmentWithCancellationInfoView =
    AppointmentWithCancellationInfoView(
        appointment.toAppointmentDetails(selectStaff, now),
        cancellationStatus.toCancelReasonType()
    )
