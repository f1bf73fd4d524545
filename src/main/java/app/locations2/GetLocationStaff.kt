/*
 * Loads a location's resources, as hours of operation entries, from the repository with
 * subscription on the IO scheduler.
 */
package app.locations2

import app.location.LocationRepository
import app.location.model.HourOfOperationEntity
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observable
import usecase.SyncUseCase

class GetLocationStaff(private val locationRepository: LocationRepository):
    SyncUseCase<Long?, Observable<List<HourOfOperationEntity>>>
{
    /**
     * A null id gives an IllegalArgumentException error stream and the repository is not called.
     */
    @Suppress("RedundantNullableReturnType")
    override fun execute(param: Long?): Observable<List<HourOfOperationEntity>> =
        param?.let(::getStaffList)?:
        Observable.error<List<HourOfOperationEntity>>(IllegalArgumentException())

    fun getStaffList(locationId: Long): Observable<List<HourOfOperationEntity>> =
        locationRepository.getLocationResources(locationId).subscribeOn(Schedulers.io())
}
