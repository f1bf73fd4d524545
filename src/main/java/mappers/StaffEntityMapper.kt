package mappers

import app.staff.Staff

/**
 * Converts a [Staff] into the cached `staff` row [model.Staff]
 */
fun Staff.toStaffEntity(): model.Staff {
	// The row's timestamp is the moment of conversion.
	return model.Staff(
			employeeId = this.id,
			locationId = this.locationId,
			firstName = this.firstName,
			lastName = this.lastName,
			typeId = this.typeId,
			photoUrl = this.photoUrl,
			profileDescription = this.profileDescription,
			rank = this.rank,
			genderId = this.genderId
	)
}
