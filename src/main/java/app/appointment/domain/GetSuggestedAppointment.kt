/*
 * Produces one suggested appointment item. It requests appointments from GetAppointmentsForUi with
 * a fixed parameter set and the current time, and takes the first appointment of the first page.
 * That appointment is zipped with its location's booking settings into a PastAppointment. If no
 * appointment is found, NoAppointmentHistory is emitted instead. The same result is exposed as an
 * Observable and as a suspending call.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointment.DateKind
import app.booking.settings.LocationBookingSettingsEntity as LocationBookingSettings
import app.locations2.GetLocationBookingSettings
import app.model.PageEntity
import appointment.model.AppointmentListItem
import appointment.params.GetAppointmentsParam
import kotlinx.coroutines.rx2.awaitFirst
import io.reactivex.Observable
import usecase.SyncUseCase
import usecase.UseCase
import org.threeten.bp.ZonedDateTime

class GetSuggestedAppointment(
    private val getAppointments: GetAppointmentsForUi,
    private val getLocationBookingSettings: GetLocationBookingSettings
) : SyncUseCase<Unit, Observable<AppointmentListItem>>,
    UseCase<Unit, AppointmentListItem> {

    override fun execute(param: Unit?): Observable<AppointmentListItem> = getSuggestedAppointment()

    /**
     * awaitFirst suspends until the first item arrives. An error from the stream is rethrown here.
     */
    override suspend operator fun invoke(param: Unit?): AppointmentListItem = execute(param).awaitFirst()

    /**
     * defaultIfEmpty only applies when the stream completes with nothing; an error is passed on
     * unchanged.
     */
    fun getSuggestedAppointment(): Observable<AppointmentListItem> = appointment()
        .flatMap { suggestWithSettings(it) }
        .defaultIfEmpty(AppointmentListItem.NoAppointmentHistory)

    /**
     * Observable.just emits once and then completes, so zip produces at most one pair even if the
     * settings stream emits repeatedly.
     */
    private fun suggestWithSettings(appointment: AppointmentEntity) = Observable
        .zip(
            Observable.just(appointment),
            getBookingSettings(appointment.location.id),
            ({ item, settings -> combineAppointmentAndSettings(item, settings) })
        )

    private fun combineAppointmentAndSettings(
        appointment: AppointmentEntity,
        bookingSetting: LocationBookingSettings
    ): AppointmentListItem = AppointmentListItem.PastAppointment(appointment, bookingSetting)

    /**
     * firstElement stops after the first appointment from any page. subscribeOn(Schedulers.io())
     * makes the request run off the subscribing thread. ZonedDateTime.now() is read on each call.
     */
    fun appointment(): Observable<AppointmentEntity> = getAppointments
        .execute(
            GetAppointmentsParam(
                0,
                1,
                true,
                ZonedDateTime.now(),
                true,
                listOf(DateKind.DATE to false)
            )
        )
        .flatMap { firstAppointmentOrEmpty(it) }
        .firstElement()
        .subscribeOn(io.reactivex.schedulers.Schedulers.io())
        .toObservable()

    /**
     * Only the first result is used. An empty page gives Observable.empty() rather than an error.
     */
    private fun firstAppointmentOrEmpty(page: PageEntity<AppointmentEntity>): Observable<AppointmentEntity> =
        if (page.results.isNotEmpty()) {
            Observable.just(page.results.get(0))
        } else {
            Observable.empty()
        }

    fun getBookingSettings(locationId: Long) = getLocationBookingSettings.execute(locationId)
}
