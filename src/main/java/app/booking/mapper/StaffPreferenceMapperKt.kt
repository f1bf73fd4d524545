/*
 * Builds the staff view for a booking: the actual practitioner when a staff member was chosen, or
 * a gender-preference view carrying the staff first name. skipPhoto is set when the previous view
 * in a list has the same id, so a repeated staff choice shows its photo only once.
 */
package app.booking.mapper

import app.appointment.GenderPreference
import appointments2.StaffView
import app.staff.Staff
import app.ui.text.NameFormatter

fun Staff.toStaffPreference(previousStaffViewId: Long, genderPreference: GenderPreference): StaffView {
    val staffInitials = NameFormatter.initials(firstName, lastName)
    val staffFirstName = firstName.trim()
    // Fixed view ids: -10 any, -20 male, -30 female
    return when (genderPreference) {
        GenderPreference.STAFF_MEMBER -> StaffView.StaffPractitionerView(
            id = id,
            name = staffFirstName,
            initials = staffInitials,
            photoUrl = photoUrl,
            skipPhoto = previousStaffViewId == id
        )

        // With the fixed ids, two MALE views in a row skip the second photo: a previous id of -20
        // gives skipPhoto true.
        GenderPreference.MALE -> StaffView.MaleStaffView(
            staffFirstName,
            skipPhoto = previousStaffViewId == -20L
        )

        GenderPreference.FEMALE -> StaffView.FemaleStaffView(
            staffFirstName,
            skipPhoto = previousStaffViewId == -30L
        )

        GenderPreference.ANY -> StaffView.AnyStaffView(
            staffFirstName,
            skipPhoto = previousStaffViewId == -10L
        )
    }
}
