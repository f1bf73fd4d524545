/*
 * Finds the first appointment of a date-sorted, active-only page and pairs it with its location's
 * booking settings as an UpcomingAppointment. When there is none, it yields NoAppointmentHistory.
 * appointment() supplies the entity, invoke() zips it with getBookingSettings, and the suspend
 * invoke waits for the first resulting item.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointment.DateKind
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.locations2.GetLocationBookingSettings
import appointment.model.AppointmentListItem
import appointment.params.GetAppointmentsParam
import kotlinx.coroutines.rx2.awaitFirst
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import usecase.SyncUseCase
import usecase.UseCase
import org.threeten.bp.ZonedDateTime

class GetNextAppointment(
    private val getAppointments: GetAppointmentsForUi,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : SyncUseCase<Unit, Observable<AppointmentListItem>>, UseCase<Unit, AppointmentListItem> {

    /**
     * Zipping with Observable.just uses only the first settings emission. If the settings stream
     * ends empty, nothing is emitted and defaultIfEmpty gives NoAppointmentHistory.
     */
    operator fun invoke(): Observable<AppointmentListItem> {
        return appointment()
            .flatMap {
                Observable.zip<AppointmentEntity, LocationBookingSettings, AppointmentListItem>(
                    Observable.just(it),
                    getBookingSettings(it.location.id)
                ) { appointment, bookingSetting ->
                    AppointmentListItem.UpcomingAppointment(appointment, bookingSetting)
                }
            }
            .defaultIfEmpty(AppointmentListItem.NoAppointmentHistory)
    }

    override fun execute(param: Unit?): Observable<AppointmentListItem> = invoke()

    /**
     * Thanks to defaultIfEmpty, awaitFirst meets no empty stream when the source completes, and
     * upstream errors are rethrown.
     */
    override suspend operator fun invoke(param: Unit?): AppointmentListItem = execute(param).awaitFirst()

    fun appointment(): Observable<AppointmentEntity> {
        // fromEndDate is read from the clock on every call, so repeated calls compare against a
        // fresh time.
        val params = GetAppointmentsParam(
            0,
            sortBy = listOf(DateKind.DATE to true),
            onlyActive = true,
            fromEndDate = ZonedDateTime.now(),
            beforeFromEndDate = false
        )
        // Emits the first appointment of the page, or nothing when the page is empty
        return getAppointments.execute(params).flatMap { if (it.results.isNotEmpty()) Observable.just(it.results[0]) else Observable.empty<AppointmentEntity>() }
            .firstElement()
            .subscribeOn(Schedulers.io())
            .toObservable()
    }

    fun getBookingSettings(locationId: Long): Observable<LocationBookingSettings> = getLocationBookingSettings.execute(locationId)
}
