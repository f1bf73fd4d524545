/*
 * Combines two appointment counts for one query into a pair: first the total result count reported
 * by the appointments loader, then the count held by the appointment cache for the current
 * customer. A null parameter becomes an IllegalArgumentException error. A missing customer id
 * becomes an IllegalStateException error. Both failures reach callers as Observable errors, not as
 * thrown exceptions.
 */
package app.appointment.domain

import app.appointments.AppointmentCache
import app.cache2.CacheMode
import appointment.params.GetAppointmentsParam
import appointment.params.toCustomerAppointments
import io.reactivex.Observable
import usecase.SyncUseCase

/**
 * GetAppointmentCounts gets the count of appointments from the network and from the cache.
 */
class GetAppointmentCounts(
    private val getCustomerId: BookerJwtReader,
    private val getAppointments: GetAppointmentsForUi,
    private val appointmentRepository: AppointmentCache
) : SyncUseCase<GetAppointmentsParam, Observable<Pair<Int?, Int?>>> {



    override fun execute(param: GetAppointmentsParam?): Observable<Pair<Int?, Int?>> {
        return param?.let {
            getAppointmentAndCacheCounts(it)
        } ?: Observable.error(IllegalArgumentException())
    }

    fun getAppointmentAndCacheCounts(param: GetAppointmentsParam): Observable<Pair<Int?, Int?>> {
        return getCustomerId.execute()?.let {
            val customerAppointmentsParam = param.toCustomerAppointments(it)
            // zip pairs the n-th emission of each source, so one pair comes out per matching pair
            // of emissions, and the stream ends when either source completes.
            Observable.zip(
                getAppointments.execute(param).map { model ->
                    model.totalResultCount
                },
                appointmentRepository.countAppointments(
                    CacheMode.Unspecified,
                    customerAppointmentsParam
                ),
                { networkCount, cacheCount -> Pair(networkCount, cacheCount) }
            )
        } ?: Observable.error(IllegalStateException())
    }

    /**
     * The paging source's form: the total and the cached count, a missing count read as 0.
     */
    fun getCounts(param: GetAppointmentsParam): Observable<Pair<Int, Int>> =
        getAppointmentAndCacheCounts(param).map { (total, cached) -> Pair(total ?: 0, cached ?: 0) }
}
