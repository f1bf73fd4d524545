/*
 * Decides how an appointment can be rebooked. It loads the appointment from cache and looks at its
 * first pricing option, the staff offered for that option at the appointment's location, and the
 * location's booking settings. Each stage is a flatMap, and a stage that already knows the answer
 * emits one status with Observable.just, so the later loads never run. A missing or unbookable
 * option, or a required staff member with no staff available, gives UNAVAILABLE. Otherwise the
 * selectStaff setting and the option's primary staff choose among the PRICING_OPTION statuses.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointment.AppointmentPricingOptionEntity
import app.appointment.RebookStatus
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.cache2.CacheMode
import app.locations2.GetLocationBookingSettings
import app.model.PageEntity
import appointment.params.GetAppointmentParam
import io.reactivex.Observable
import app.category.CategoryOptionsRepository
import app.staff.Staff
import app.category.params.StaffParams
import usecase.SyncUseCase

class GetAppointmentPricingStatus(
    private val getAppointment: AppointmentDetailsLoader,
    private val getBookingSettings: GetLocationBookingSettings,
    private val staffRepository: CategoryOptionsRepository
) : SyncUseCase<Long, Observable<RebookStatus>> {

    /**
     * A null id gives Observable.error(IllegalArgumentException()) rather than a thrown exception.
     */
    override fun execute(param: Long?): Observable<RebookStatus> = param?.let { getPricingStatus(it) }
        ?: Observable.error(IllegalArgumentException())

    fun getPricingStatus(appointmentId: Long): Observable<RebookStatus> = getAppointment
        .execute(GetAppointmentParam(appointmentId, CacheMode.Caching))
        .flatMap { mapAppointmentPricing(it) }

    private fun mapAppointmentPricing(appointment: AppointmentEntity): Observable<RebookStatus> {
        // This check must come before first(), which throws on an empty list.
        if (appointment.appointmentPricingOptions.isEmpty()) return Observable.just(RebookStatus.UNAVAILABLE)

        // Only the first pricing option decides the result; any further options are ignored.
        val apptPricingOption = appointment.appointmentPricingOptions.first()
        return if (!apptPricingOption.isBookable) {
            Observable.just(RebookStatus.UNAVAILABLE)
        } else {
            val staffRequest = StaffParams(
                0,
                pricingOptionId = apptPricingOption.pricingOptionId.toInt(),
                locationId = appointment.location.id
            )
            staffRepository.loadOptions(CacheMode.Caching, staffRequest)
                .flatMap { loadStaffPricing(appointment, apptPricingOption, it) }
        }
    }

    private fun loadStaffPricing(
        appointment: AppointmentEntity,
        apptPricingOption: AppointmentPricingOptionEntity,
        page: PageEntity<Staff>
    ) = resolvePricingWithSettings(appointment, apptPricingOption, page.results)

    /**
     * When checkNoStaff returns a status, the elvis operator returns it and the booking settings
     * are never fetched. They are only loaded when at least one staff member came back.
     */
    private fun resolvePricingWithSettings(
        appointment: AppointmentEntity,
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<Staff>
    ) = checkNoStaff(apptPricingOption, staffResults)
        ?: getBookingSettings.execute(appointment.location.id)
            .flatMap { mapBookingSettingsToStatus(apptPricingOption, staffResults, it) }

    private fun checkNoStaff(
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<Staff>
    ) = if (staffResults.isEmpty()) {
        // With an empty staff list, a staff-required option gives UNAVAILABLE and any other option
        // gives PRICING_OPTION_NO_STAFF.
        if (apptPricingOption.isStaffRequired) Observable.just(RebookStatus.UNAVAILABLE)
        else Observable.just(RebookStatus.PRICING_OPTION_NO_STAFF)
    } else {
        // Null means staff were found and the settings check must run.
        null
    }

    private fun mapBookingSettingsToStatus(
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<Staff>,
        bookingSettings: LocationBookingSettings
    ) = Observable.just(resolvePricingStatus(bookingSettings, apptPricingOption, staffResults))

    private fun resolvePricingStatus(
        bookingSettings: LocationBookingSettings,
        apptPricingOption: AppointmentPricingOptionEntity,
        staffResults: List<Staff>
    ): RebookStatus {
        return when {
            // When the location does not let clients pick staff, the result is
            // PRICING_OPTION_UNSELECTABLE_STAFF whatever the staff list holds.
            bookingSettings.selectStaff -> {
                val primaryStaff = apptPricingOption.primaryStaff
                when {
                    primaryStaff == null -> RebookStatus.PRICING_OPTION_NEW_STAFF
                    // Example: primary staff id 7 with results [3, 7] gives SAME_STAFF, and with
                    // results [3] it gives ALTERNATE_STAFF. Staff are matched by id only.
                    staffResults.any { it.id == primaryStaff.id } -> RebookStatus.PRICING_OPTION_SAME_STAFF
                    else -> RebookStatus.PRICING_OPTION_ALTERNATE_STAFF
                }
            }
            else -> RebookStatus.PRICING_OPTION_UNSELECTABLE_STAFF
        }
    }
}
