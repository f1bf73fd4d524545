/*
 * Maps a remote appointment treatment to an AppointmentPricingOptionEntity. Absent ids become -1
 * and absent text becomes empty strings. Bookability comes from the treatment flags, and the
 * gender preference from the request fields.
 */
package app.appointments.mapper

import app.appointment.AppointmentPricingOptionEntity
import app.appointment.GenderPreference
import app.staff.mapper.toStaff
import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentTreatment
import org.threeten.bp.ZonedDateTime

fun toStaffPreference(employeeWasRequested: Boolean, genderPreferenceFemale: Boolean?) =
    when  {
        // A requested employee wins over any gender flag: requested with genderPreferenceFemale =
        // false still gives STAFF_MEMBER.
        employeeWasRequested -> GenderPreference.STAFF_MEMBER
        genderPreferenceFemale != null -> if (genderPreferenceFemale) GenderPreference.FEMALE else GenderPreference.MALE
        else -> GenderPreference.ANY
    }

fun AppointmentTreatment.isSelectable(): Boolean {
    val treatment = treatment
    // Flags are compared with literal true/false, so a null flag makes the treatment unselectable.
    return treatment != null
            && treatment.isActive == true
            && treatment.allowCustomersToBookOnline == true
            && treatment.isDeleted == false
}

fun AppointmentTreatment.toBookedTreatment() = AppointmentPricingOptionEntity(
    id = id ?: -1,
    appointmentId = appointmentId ?: -1,
    pricingOptionId = treatment?.treatmentId?.toLong() ?: -1,
    isBookable = isSelectable(),
    isStaffRequired = treatment?.doesNotRequireStaff == false,
    startDateTime = ZonedDateTime.parse(StartDateTimeOffset ?: ""),
    endDateTime = ZonedDateTime.parse(EndDateTimeOffset ?: ""),
    genderPreference = toStaffPreference(
        employeeWasRequested ?: false,
        genderPreferenceFemale
    ),
    name = treatment?.name ?: "",
    description = treatment?.description ?: "",
    primaryStaff = employee.toStaff(),
    secondaryStaff = employee2.toStaff()
)
