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
fun AppointmentEntity.toAppointmentDetails(selectStaff: Boolean, now: ZonedDateTime = ZonedDateTime.now()): AppointmentView =
    AppointmentView(
        id = id,
        dateTime = startDateTime,
        endDateTime = endDateTime,
        // short localized date-time format
        dateTimeString = startDateTime.withZoneSameInstant(SystemZoneOffsetProvider.currentOffset()).format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT)),
        serviceItem = location.toServiceItem(),
        amount = null,
        totalCost = formatCurrency(finalTotal),
        staffViews = appointmentPricingOptions.toStaffViews(endDateTime.isBefore(now)),
        selectStaff = !selectStaff,
        allowLateCancelTimeframes = confirmable && now.isAfter(startDateTime.minusDays(2))
    )
