/*
 * Fetches filtered appointment pages for the UI, rejects any request whose source is Source.CACHE,
 * and starts an appointment alarm sync after each result. The Rx execute and the suspend invoke
 * share the same checks and sync step. execute reports bad input as an error stream, while invoke
 * throws.
 */
package app.appointment.domain

import app.appointment.AppointmentEntity
import app.cache2.Source
import app.model.PageEntity
import appointment.params.GetAppointmentsParam
import io.reactivex.Observable
import usecase.SyncUseCase
import usecase.UseCase

class GetAppointmentsForUi(
    private val getAppointments: GetFilteredAppointments,
    private val startAppointmentsAlarmSync: StartAppointmentsAlarmSync
) : SyncUseCase<GetAppointmentsParam, Observable<PageEntity<AppointmentEntity>>>, UseCase<GetAppointmentsParam, PageEntity<AppointmentEntity>> {

    /**
     * Because doOnNext runs on every page, a stream that emits twice starts the sync twice.
     */
    override fun execute(param: GetAppointmentsParam?): Observable<PageEntity<AppointmentEntity>> = when {
        param == null -> Observable.error(IllegalArgumentException("Parameter must not be null!"))
        // isNotCacheSource is negated here, so this branch catches exactly Source.CACHE.
        !param.isNotCacheSource() -> Observable.error(IllegalArgumentException("Source must not be Source.CACHE!"))
        else -> getAppointments.execute(param).doOnNext { startAlarmSync(param) }
    }

    override suspend operator fun invoke(param: GetAppointmentsParam?): PageEntity<AppointmentEntity> = when {
        param == null -> throw IllegalArgumentException("Parameter must not be null!")
        !param.isNotCacheSource() -> throw IllegalArgumentException("Source must not be Source.CACHE!")
        else -> getAppointments(param).also { startAlarmSync(param) }
    }

    private fun startAlarmSync(param: GetAppointmentsParam) {
        // The flag is true only for NETWORK_ONLY, and every other accepted source passes false.
        val params = StartAppointmentsAlarmSyncParam(param.source == Source.NETWORK_ONLY)
        startAppointmentsAlarmSync(params)
    }

    private fun GetAppointmentsParam.isNotCacheSource(): Boolean = source != Source.CACHE
}
