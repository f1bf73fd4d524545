/*
 * Reads the current customer's appointment pages from the appointment cache and trims each page by
 * end date before passing it on. Both the Rx entry point execute and the suspend entry point
 * invoke go through getFilteredAppointments. A null parameter becomes an IllegalArgumentException
 * error, and a missing customer id becomes a UserNotLoggedInException error.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.appointments.AppointmentCache
import app.model.PageEntity
import appointment.params.GetAppointmentsParam
import appointment.params.toCustomerAppointments
import auth.UserNotLoggedInException
import io.reactivex.Observable
import kotlinx.coroutines.rx2.awaitFirst
import usecase.SyncUseCase
import usecase.UseCase
import time.DateTime

class GetFilteredAppointments(
    private val getCustomerId: BookerJwtReader,
    private val appointmentsRepository: AppointmentCache
) : SyncUseCase<GetAppointmentsParam, Observable<PageEntity<AppointmentEntity>>>,
    UseCase<GetAppointmentsParam, PageEntity<AppointmentEntity>> {

    override fun execute(param: GetAppointmentsParam?): Observable<PageEntity<AppointmentEntity>> {
        return param?.let {
            getFilteredAppointments(it)
        } ?: Observable.error(IllegalArgumentException())
    }

    @Throws(UserNotLoggedInException::class)
    override suspend fun invoke(param: GetAppointmentsParam?): PageEntity<AppointmentEntity> {
        // awaitFirst resumes with the first emitted page and then cancels the subscription. An
        // error in the stream, such as the not-logged-in one, is thrown from this suspend call.
        return execute(param).awaitFirst()
    }

    @Throws(UserNotLoggedInException::class)
    fun getFilteredAppointments(param: GetAppointmentsParam): Observable<PageEntity<AppointmentEntity>> {
        return getCustomerId.execute()?.let { customerId ->
            val customerAppointmentsParam = param.toCustomerAppointments(customerId)
            val observeAppointments =
                appointmentsRepository.observeAppointments(param.source, customerAppointmentsParam)
            filterAppointmentsByEndDate(
                observeAppointments,
                param.beforeFromEndDate,
                param.fromEndDate
            )
        } ?: run {
            // The exception goes back inside the Observable, so subscribers receive it as a stream
            // error.
            return Observable.error(UserNotLoggedInException())
        }
    }

    private fun filterAppointmentsByEndDate(
        single: Observable<PageEntity<AppointmentEntity>>,
        beforeFromEndDate: Boolean,
        fromEndDate: DateTime
    ): Observable<PageEntity<AppointmentEntity>> {
        // Each emitted page is filtered on its own, so every later emission from the cache passes
        // through the same end-date rule.
        return single.map {
            it.filterByEndDate(beforeFromEndDate, fromEndDate)
        }
    }
}
