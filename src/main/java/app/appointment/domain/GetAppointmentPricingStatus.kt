package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointment.AppointmentPricingOption
import app.appointment.RebookStatus
import app.booking.settings.LocationBookingSettings
import app.cache2.CacheMode
import app.locations2.GetLocationBookingSettings
import app.model.PageEntity
import appointment.params.GetAppointmentParam
import pe.m_2
import app.category.CategoryOptionsRepository
import staffmodel.Staff
import staffparams.StaffParams
import usecase.SyncUseCase

/**
 * Derives a RebookStatus from the appointment's first pricing option, the staff returned for it,
 * and the location's booking settings.
 */
class GetAppointmentPricingStatus(
    private val getAppointment: AppointmentDetailsLoader,
    private val getBookingSettings: GetLocationBookingSettings,
    private val staffRepository: CategoryOptionsRepository
) : SyncUseCase<Long, m_2<RebookStatus>> {

    /**
     * A null id gives m_2.u(IllegalArgumentException()) rather than a thrown exception.
     */
    override fun execute(param: Long?): m_2<RebookStatus> = param?.let { getPricingStatus(it) }
        ?: m_2.u(IllegalArgumentException())

    fun getPricingStatus(appointmentId: Long): m_2<RebookStatus> = getAppointment
        .execute(GetAppointmentParam(appointmentId, CacheMode.Caching))
        .y { mapAppointmentPricing(it) }

    private fun mapAppointmentPricing(appointment: AppointmentEntity): m_2<RebookStatus> {
        // An appointment with no pricing options is UNAVAILABLE without any staff or settings
        // lookup.
        if (appointment.appointmentPricingOptions.isEmpty()) return m_2.J(RebookStatus.UNAVAILABLE)

        // Only the first pricing option counts. Any others are ignored.
        val apptPricingOption = appointment.appointmentPricingOptions.first()
        return if (!apptPricingOption.isBookable()) {
            m_2.J(RebookStatus.UNAVAILABLE)
        } else {
            val staffRequest = StaffParams(
                0,
                pricingOptionId = apptPricingOption.getPricingOptionId().toInt(),
                locationId = appointment.location.id
            )
            staffRepository.loadOptions(CacheMode.Caching, staffRequest)
                .y { loadStaffPricing(appointment, apptPricingOption, it) }
        }
    }

    private fun loadStaffPricing(
        appointment: AppointmentEntity,
        apptPricingOption: AppointmentPricingOption,
        page: PageEntity<Staff>
    ) = resolvePricingWithSettings(appointment, apptPricingOption, page.getResults())

    private fun resolvePricingWithSettings(
        appointment: AppointmentEntity,
        apptPricingOption: AppointmentPricingOption,
        staffResults: List<Staff>
    ) = checkNoStaff(apptPricingOption, staffResults)
        ?: getBookingSettings.execute(appointment.location.id)
            .y { mapBookingSettingsToStatus(apptPricingOption, staffResults, it) }

    private fun checkNoStaff(
        apptPricingOption: AppointmentPricingOption,
        staffResults: List<Staff>
    ) = if (staffResults.isEmpty()) {
        // With no staff, a staff-required option is UNAVAILABLE. Otherwise the result is
        // PRICING_OPTION_NO_STAFF.
        if (apptPricingOption.isStaffRequired()) m_2.J(RebookStatus.UNAVAILABLE)
        else m_2.J(RebookStatus.PRICING_OPTION_NO_STAFF)
    } else {
        null
    }

    private fun mapBookingSettingsToStatus(
        apptPricingOption: AppointmentPricingOption,
        staffResults: List<Staff>,
        bookingSettings: LocationBookingSettings
    ) = m_2.J(resolvePricingStatus(bookingSettings, apptPricingOption, staffResults))

    private fun resolvePricingStatus(
        bookingSettings: LocationBookingSettings,
        apptPricingOption: AppointmentPricingOption,
        staffResults: List<Staff>
    ): RebookStatus {
        return when {
            // If the location allows staff selection, the result depends on the primary staff.
            // Otherwise it is UNSELECTABLE_STAFF, whatever staff were found.
            bookingSettings.getSelectStaff() -> {
                val primaryStaff = apptPricingOption.getPrimaryStaff()
                when {
                    primaryStaff == null -> RebookStatus.PRICING_OPTION_NEW_STAFF
                    // Staff are matched by id, so the same person in a different object still
                    // counts as SAME_STAFF.
                    staffResults.any { it.id == primaryStaff.id } -> RebookStatus.PRICING_OPTION_SAME_STAFF
                    else -> RebookStatus.PRICING_OPTION_ALTERNATE_STAFF
                }
            }
            else -> RebookStatus.PRICING_OPTION_UNSELECTABLE_STAFF
        }
    }
}
