/*
 * Pairs an appointment's details with its mapped cancel reason, handing the same now to
 * toAppointmentDetails so that one instant governs the whole view.
 */
package app.booking.mapper

import app.appointment.AppointmentWithCancellationStatusEntity as AppointmentWithCancellationStatus
import appointments2.AppointmentWithCancellationInfoView
import org.threeten.bp.ZonedDateTime

internal fun AppointmentWithCancellationStatus.toPricingOption(selectStaff: Boolean, now: ZonedDateTime = ZonedDateTime.now()): AppointmentWithCancellationInfoView =
    AppointmentWithCancellationInfoView(
        appointment.toAppointmentDetails(selectStaff, now),
        cancellationStatus.toCancelReasonType()
    )
