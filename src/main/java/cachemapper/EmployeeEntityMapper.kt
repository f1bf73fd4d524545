package cachemapper

import app.staff.Staff
import app.staff.mapping.toEmployeeEntity
import model.Staff as StaffEntity

/**
 * A cached `staff` row back as the staff member.
 */
object EmployeeEntityMapper {
    fun map(entity: StaffEntity): Staff = entity.toEmployeeEntity()
}
