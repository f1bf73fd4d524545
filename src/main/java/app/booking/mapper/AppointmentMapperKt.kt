package app.booking.mapper

import app.appointment.AppointmentEntity
import app.datetime.SystemZoneOffsetProvider
import appointments2.AppointmentView
import currency.formatCurrency
import org.threeten.bp.ZonedDateTime
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle

/**
 * now defaults to ZonedDateTime.now() and can be passed in to fix one time for both the staff views and the
 * late-cancel flag.
 */
internal fun AppointmentEntity.toAppointmentDetails(selectStaff: Boolean, now: ZonedDateTime = ZonedDateTime.now()): AppointmentView =
    AppointmentView(
        id = id,
        date = startDateTime.toLocalDateTime(),
        endDateTime = endDateTime.toLocalDateTime(),
        // short localized date-time format
        time = startDateTime.withZoneSameInstant(SystemZoneOffsetProvider.currentOffset()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)),
        location = location.toServiceItem(),
        packageName = null,
        totalPrice = finalTotal.formatCurrency(),
        services = appointmentPricingOptions.toStaffViews(endDateTime.isBefore(now)),
        hideStaffInfo = !selectStaff,
        confirmable = confirmable && now.isAfter(startDateTime.minusDays(2))
    )
