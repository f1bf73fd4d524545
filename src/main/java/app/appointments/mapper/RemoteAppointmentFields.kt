/*
 * Read-only extension properties that expose the API model's capitalised fields under camel-case
 * names; each getter returns its field unchanged, so nullability matches the model and nothing is
 * converted or defaulted.
 */
package app.appointments.mapper

import com.galrelor.brandedapp.core.data.remote.Price
import com.galrelor.brandedapp.feature.appointments.data.remote.Appointment
import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentStatus
import com.galrelor.brandedapp.feature.appointments.data.remote.AppointmentTreatment
import com.galrelor.brandedapp.feature.book.data.remote.Treatment
import com.galrelor.brandedapp.feature.staff.data.remote.Employee

// The API's appointment fields (named as in its JSON) under the names the mappers read.

val Appointment.appointmentId: Long get() = ID
/**
 * These fields stay nullable here, so a value the response leaves out reaches the mapper as null.
 */
val Appointment.finalTotal: Price? get() = FinalTotal
val Appointment.status: AppointmentStatus? get() = Status
val Appointment.appointmentTreatments: List<AppointmentTreatment>? get() = AppointmentTreatments
val Appointment.confirmable: Boolean? get() = Confirmable
val Appointment.locationId: Long? get() = LocationID

/**
 * Unlike most fields here, the status id is non-null.
 */
val AppointmentStatus.id: Long get() = ID

val AppointmentTreatment.id: Long? get() = ID
val AppointmentTreatment.appointmentId: Long? get() = AppointmentID
val AppointmentTreatment.treatment: Treatment? get() = Treatment
val AppointmentTreatment.employeeWasRequested: Boolean? get() = EmployeeWasRequested
val AppointmentTreatment.genderPreferenceFemale: Boolean? get() = GenderPreferenceFemale
val AppointmentTreatment.employee: Employee? get() = Employee
val AppointmentTreatment.employee2: Employee? get() = Employee2

/**
 * The treatment id is an Int, while the appointment ids above are Long.
 */
val Treatment.treatmentId: Int? get() = ID
val Treatment.name: String? get() = Name
val Treatment.description: String? get() = Description
val Treatment.isActive: Boolean? get() = IsActive
val Treatment.isDeleted: Boolean? get() = IsDeleted
val Treatment.allowCustomersToBookOnline: Boolean? get() = AllowCustomersToBookOnline
val Treatment.doesNotRequireStaff: Boolean? get() = DoesNotRequireStaff
