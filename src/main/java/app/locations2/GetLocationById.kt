package app.locations2

import app.location.model.LocationEntity
import app.query.QueryParams
import io.reactivex.Observable
import usecase.SyncUseCase

class GetLocationById(private val getLocations: GetFilteredLocations):
    SyncUseCase<Long,Observable<LocationEntity>>
{
    /**
     * A null id is turned into an IllegalArgumentException without any lookup.
     */
    @Suppress("RedundantNullableReturnType")
    override fun execute(param: Long?): Observable<LocationEntity> =
        param?.let(::getLocationById)?: Observable.error<LocationEntity>(IllegalArgumentException())

    /**
     * Loads the whole filtered list and searches it in memory. An unknown id ends the stream with
     * NoSuchElementException.
     */
    fun getLocationById(locationId: Long): Observable<LocationEntity> =
        getLocations.execute(QueryParams()).map { locations -> locations.first { it.id == locationId } }
}
