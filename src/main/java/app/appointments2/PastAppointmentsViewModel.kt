/*
 * Configures the shared appointment list view model for past appointments. Every dependency is
 * passed through unchanged, and only the query parameters are set here. createDefaultFilter runs
 * once per instance, while the superclass constructor arguments are being evaluated, so its time
 * reference is fixed at construction.
 */
package app.appointments2

import app.appointment.DateKind
import app.appointment.domain.AppointmentCompletableUseCase
import app.appointment.domain.AppointmentPagingFactory
import app.appointment.domain.GetAppointmentCounts
import app.appointment.domain.GetAppointmentsForUi
import appointment.params.GetAppointmentsParam
import app.common.api.AppConfig
import app.location.LocationRepository
import app.location3.GetLocationMode
import app.locations2.GetLocationBookingSettings
import login.interactor.GetLoginStatus
import org.threeten.bp.ZonedDateTime

class PastAppointmentsViewModel(
    getPagedAppointments: AppointmentPagingFactory,
    getAppointments: GetAppointmentsForUi,
    getAppointmentsCount: GetAppointmentCounts,
    clearAppointments: AppointmentCompletableUseCase,
    cf2Repository: AppConfig,
    getLocationBookingSettings: GetLocationBookingSettings,
    getLoginStatus: GetLoginStatus,
    locationRepository: LocationRepository,
    getLocationMode: GetLocationMode
) : AppointmentListViewModel(
    getPagedAppointments = getPagedAppointments,
    getAppointmentsCount = getAppointmentsCount,
    getAppointments = getAppointments,
    clearAppointments = clearAppointments,
    getLocationBookingSettings = getLocationBookingSettings,
    locationRepository = locationRepository,
    getLocationMode = getLocationMode,
    cf2Repository = cf2Repository,
    getAppointmentsParam = DefaultsFactory.createDefaultFilter(),
    getLoginStatus = getLoginStatus
) {
    companion object DefaultsFactory {
        /**
         * Unlike the upcoming list's filter, descending is true and the DATE pair holds false.
         * useCurrentDate is true, and timeReference is ZonedDateTime.now() at the moment this is
         * called, so a long-lived view model keeps an older reference time.
         */
        fun createDefaultFilter(): GetAppointmentsParam {
            return GetAppointmentsParam(
                0,
                useCurrentDate = true,
                timeReference = ZonedDateTime.now(),
                descending = true,
                sortOrder = listOf(DateKind.DATE to false)
            )
        }

    }
}
