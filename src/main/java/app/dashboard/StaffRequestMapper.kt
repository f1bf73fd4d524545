/*
 * Converts a top-staff param into a first-page staff query.
 */
package app.dashboard

import app.booking.params.GetTopStaffParam
import app.category.params.StaffParams

fun GetTopStaffParam.toStaffRequest() = StaffParams(
    offset = 0,
    limit = limit,
    locationId = locationId
)
