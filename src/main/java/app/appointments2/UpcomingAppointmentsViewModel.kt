/*
 * Configures the shared appointment list view model for upcoming appointments, passing every
 * dependency through unchanged and supplying only the query parameters. The filter comes from
 * createDefaultFilter once per instance, while the superclass constructor arguments are being
 * evaluated, so its time reference is the construction time.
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

class UpcomingAppointmentsViewModel(
    getPagedAppointments: AppointmentPagingFactory,
    getAppointments: GetAppointmentsForUi,
    getAppointmentsCount: GetAppointmentCounts,
    clearAppointments: AppointmentCompletableUseCase,
    cf2Repository: AppConfig,
    getLocationBookingSettings: GetLocationBookingSettings,
    getLoginStatus: GetLoginStatus,
    locationRepository: LocationRepository,
    getLocationMode: GetLocationMode,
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
         * Mirrors the past list's filter except that descending is false and the DATE pair holds
         * true. The leading 0, useCurrentDate and the ZonedDateTime.now() reference are the same,
         * so the reference time is taken when this is called.
         */
        fun createDefaultFilter(): GetAppointmentsParam {
            return GetAppointmentsParam(
                0,
                useCurrentDate = true,
                timeReference = ZonedDateTime.now(),
                descending = false,
                sortOrder = listOf(DateKind.DATE to true)
            )
        }
    }
}
