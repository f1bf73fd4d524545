package app.booking.mapper

import app.staff.Staff
import app.ui.text.NameFormatter
import appointments2.StaffView

/**
 * A staff member as a list row: full name, initials for a missing photo, and the photo URL (an
 * empty URL skips the photo).
 */
fun Staff.toStaffView(): StaffView = StaffView.StaffPractitionerView(
    id = id,
    name = "${firstName.trim()} ${lastName.trim()}".trim(),
    initials = NameFormatter.initials(firstName, lastName),
    photoUrl = photoUrl,
    skipPhoto = photoUrl.isBlank()
)
