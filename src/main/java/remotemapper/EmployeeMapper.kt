package remotemapper

import app.staff.Staff
import app.staff.mapper.toStaff
import com.galrelor.brandedapp.feature.staff.data.remote.Employee

/**
 * The API's employee as a staff member; an employee without an id can't be listed or booked, so
 * it fails the load.
 */
object EmployeeMapper {
    fun map(employee: Employee?): Staff = requireNotNull(employee.toStaff()) { "Employee without an ID" }
}
