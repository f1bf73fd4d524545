package app.staff.mapper

import app.staff.Staff
import com.galrelor.brandedapp.feature.staff.data.remote.Employee

/**
 * A staff member from the API's employee; no employee, or one without an id, gives null. Missing
 * ids map to -1 and missing text to empty strings.
 */
fun Employee?.toStaff(): Staff? {
    val employee = this ?: return null
    val id = employee.ID ?: return null
    return Staff(
        id = id.toLong(),
        locationId = employee.LocationID?.toLong() ?: -1,
        firstName = employee.FirstName ?: "",
        lastName = employee.LastName ?: "",
        typeId = employee.Type?.toLong() ?: -1,
        photoUrl = employee.Photo ?: "",
        profileDescription = employee.ProfileDescription ?: "",
        rank = employee.Rank ?: 0,
        genderId = employee.Gender?.id?.toLong() ?: -1
    )
}
