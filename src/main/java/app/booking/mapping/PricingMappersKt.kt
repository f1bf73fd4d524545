/*
 * Rebuilds domain pricing options from cached join rows and maps cached gender preferences back to
 * domain ones, reversing toAppointmentDto and toStaffRequestType.
 */
package app.booking.mapping

import app.appointment.AppointmentPricingOptionEntity as AppointmentPricingOption
import app.appointment.GenderPreference
import app.appointments.cache.GenderPreference as CachedGenderPreference
import app.appointments.cache.JoinAppointmentPricingOption
import app.staff.mapping.toEmployeeEntity

import org.threeten.bp.ZonedDateTime

/**
 * Dates go through ZonedDateTime.parse, which throws on a malformed string. The primary staff
 * member is the first of staffMembers and the secondary is the first of extras; either is null
 * when its list is empty.
 */
internal fun JoinAppointmentPricingOption.toDomainPricingOption(): AppointmentPricingOption =
    AppointmentPricingOption(
        id = appointmentPricingOption.id,
        appointmentId = appointmentPricingOption.appointmentId,
        pricingOptionId = appointmentPricingOption.pricingOptionId,
        isBookable = appointmentPricingOption.isBookable,
        isStaffRequired = appointmentPricingOption.isStaffRequired,
        startDateTime = ZonedDateTime.parse(appointmentPricingOption.startDateTime),
        endDateTime = ZonedDateTime.parse(appointmentPricingOption.endDateTime),
        genderPreference = CachedGenderPreference.fromId(appointmentPricingOption.genderPreferenceId).toDomainStaffType(),
        name = appointmentPricingOption.name,
        description = appointmentPricingOption.description,
        primaryStaff = staffMembers.firstOrNull()?.toEmployeeEntity(),
        secondaryStaff = extras.firstOrNull()?.toEmployeeEntity(),
    )

/**
 * No else branch, so every cached constant must be listed; ANY_FEMALE and ANY_MALE become FEMALE
 * and MALE, and SPECIFIC becomes STAFF_MEMBER.
 */
fun CachedGenderPreference.toDomainStaffType(): GenderPreference =
    when (this) {
        CachedGenderPreference.ANY -> GenderPreference.ANY
        CachedGenderPreference.ANY_FEMALE -> GenderPreference.FEMALE
        CachedGenderPreference.ANY_MALE -> GenderPreference.MALE
        CachedGenderPreference.SPECIFIC -> GenderPreference.STAFF_MEMBER
    }
