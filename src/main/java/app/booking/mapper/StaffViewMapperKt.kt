/*
 * Turns pricing options into service views, giving each one the staff view id of the option before
 * it so that repeated staff can skip the photo. Once the appointment is finished, the actual staff
 * member replaces any gender preference.
 */
package app.booking.mapper

import app.appointment.AppointmentPricingOptionEntity as AppointmentPricingOption
import app.appointment.GenderPreference
import appointments2.ServiceView

fun AppointmentPricingOption.toStaffView(previousStaffViewId: Long, appointmentFinished: Boolean): ServiceView {
    return ServiceView(
        id = pricingOptionId,
        name = name,
        isBookable = isBookable,
        staff = primaryStaff?.toStaffPreference(previousStaffViewId, if (appointmentFinished) GenderPreference.STAFF_MEMBER else genderPreference)
    )
}

internal fun List<AppointmentPricingOption>.toStaffViews(appointmentFinished: Boolean): List<ServiceView> =
    mapIndexed { i, pricingOption ->
        val previousAppointment = getOrNull(i - 1)
        // -1 when there is no previous staff view to compare against
        val prevStaffViewId = previousAppointment?.let {
            it.primaryStaff?.toStaffPreference(
                previousStaffViewId = -1L,
                if (appointmentFinished) GenderPreference.STAFF_MEMBER else it.genderPreference
            )?.id
        } ?: -1L
        pricingOption.toStaffView(prevStaffViewId, appointmentFinished)
    }
