package app.staff.mapping

import app.staff.Staff

/**
 * A cached `staff` row back as the staff member; the reverse of mappers.toStaffEntity.
 */
fun model.Staff.toEmployeeEntity(): Staff = Staff(
    id = employeeId,
    locationId = locationId,
    firstName = firstName,
    lastName = lastName,
    typeId = typeId,
    photoUrl = photoUrl,
    profileDescription = profileDescription,
    rank = rank,
    genderId = genderId
)
