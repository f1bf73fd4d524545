package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointment.DateKind
import app.booking.settings.LocationBookingSettings
import app.locations2.GetLocationBookingSettings
import appointment.model.AppointmentListItem
import appointment.params.GetAppointmentsParam
import kotlinx.coroutines.rx2.awaitFirst
import mf.a_2
import pe.m_2
import usecase.SyncUseCase
import usecase.UseCase
import xk.k_2

/**
 * Pairs the first appointment of a date-sorted page with its location's booking settings.
 * NoAppointmentHistory is the fallback item.
 */
class GetNextAppointment(
    private val getAppointments: GetAppointmentsForUi,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : SyncUseCase<Unit, m_2<AppointmentListItem>>, UseCase<Unit, AppointmentListItem> {

    operator fun invoke(): m_2<AppointmentListItem> {
        return appointment()
            .y {
                // Builds one UpcomingAppointment from the appointment and its location's booking
                // settings.
                m_2.h0<AppointmentEntity, LocationBookingSettings, AppointmentListItem>(
                    m_2.J(it),
                    getBookingSettings(it.location.id)
                ) { appointment, bookingSetting ->
                    AppointmentListItem.UpcomingAppointment(appointment, bookingSetting)
                }
            }
            .m(AppointmentListItem.NoAppointmentHistory)
    }

    override fun execute(param: Unit?): m_2<AppointmentListItem> = invoke()

    /**
     * The suspend path awaits the first item of the Rx result.
     */
    override suspend operator fun invoke(param: Unit?): AppointmentListItem = execute(param).awaitFirst()

    fun appointment(): m_2<AppointmentEntity> {
        // Requests page 0 of active appointments sorted by DATE and bounded by fromEndDate. It
        // goes through GetAppointmentsForUi, so it also starts an alarm sync, and its source must
        // not be CACHE.
        val params = GetAppointmentsParam(
            0,
            sortBy = listOf(DateKind.DATE to true),
            onlyActive = true,
            fromEndDate = k_2.I(),
            beforeFromEndDate = false
        )
        // Emits the first appointment of the page, or nothing when the page is empty
        return getAppointments.execute(params).y { if (it.results.isNotEmpty()) m_2.J(it.results[0]) else m_2.t<AppointmentEntity>() }
            .w()
            .i(a_2.c())
            .j()
    }

    fun getBookingSettings(locationId: Long): m_2<LocationBookingSettings> = getLocationBookingSettings(locationId)
}
