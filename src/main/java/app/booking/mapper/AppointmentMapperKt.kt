package app.booking.mapper

import app.appointment.AppointmentEntity
import app.datetime.SystemZoneOffsetProvider
import appointments2.AppointmentView
import currency.formatCurrency
import xk.k_2
import zk.c_2
import zk.j_2

/**
 * now defaults to k_2.I() and can be passed in to fix one time for both the staff views and the
 * late-cancel flag.
 */
fun AppointmentEntity.toAppointmentDetails(selectStaff: Boolean, now: k_2 = k_2.I()): AppointmentView =
    AppointmentView(
        id = id,
        dateTime = startDateTime,
        endDateTime = endDateTime,
        // short localized date-time format
        dateTimeString = startDateTime.Z(SystemZoneOffsetProvider.currentOffset()).x(c_2.h(j_2.SHORT)),
        serviceItem = location.toServiceItem(),
        amount = null,
        totalCost = formatCurrency(finalTotal),
        staffViews = appointmentPricingOptions.toStaffViews(endDateTime.E(now)),
        selectStaff = !selectStaff,
        allowLateCancelTimeframes = confirmable && now.D(startDateTime.G(2))
    )
