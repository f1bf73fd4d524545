/*
 * Turns a past appointment list item into a book-again view built from its first pricing option,
 * its location and whether booking at that location is turned off.
 */
package app.booking.mapper

import app.appointment.GenderPreference
import appointment.model.AppointmentListItem
import appointments2.BookAgainView

fun AppointmentListItem.PastAppointment.toBookingSummary(): BookAgainView {
    // Only the first pricing option is used, and an empty list throws here.
    val appointmentPricingOption = appointmentEntity.appointmentPricingOptions[0]

    return BookAgainView(
        id = appointmentEntity.id,
        pricingOptionId = appointmentPricingOption.pricingOptionId,
        pricingOptionName = appointmentPricingOption.name,
        serviceItem = appointmentEntity.location.toServiceItem(),
        staffView = appointmentPricingOption.primaryStaff?.toStaffPreference(
            previousStaffViewId = -1L,
            GenderPreference.STAFF_MEMBER
        ),
        isLocationBookingEnabled = !locationBookingSettingsEntity.isBookingDisabled
    )
}
