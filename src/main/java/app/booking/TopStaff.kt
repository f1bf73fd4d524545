/*
 * Holds staff and a more-available flag, defaulting to an empty list and false.
 */
package app.booking

import app.staff.Staff

data class TopStaff(
    val staffList: List<Staff> = emptyList(),
    val moreStaffAvailable: Boolean = false
)
