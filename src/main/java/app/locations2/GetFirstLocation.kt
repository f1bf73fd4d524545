/*
 * Exposes the first location of the list built with default query parameters, both as an
 * Observable and as a suspend call on top of it.
 */
package app.locations2

import app.location.model.LocationEntity
import app.query.QueryParams
import kotlinx.coroutines.rx2.awaitFirst
import io.reactivex.Observable
import usecase.SyncUseCase
import usecase.UseCase

class GetFirstLocation(
    private val getLocations: GetFilteredLocations):
    SyncUseCase<Unit,Observable<LocationEntity>>, UseCase<Unit, LocationEntity>
{
    /**
     * Uses default QueryParams. Emits nothing when the list is empty.
     */
    override fun execute(param: Unit?): Observable<LocationEntity> =
        getLocations.execute(QueryParams())
            .flatMapIterable { it.take(1) }

    /**
     * If the stream completes without a location, awaitFirst throws NoSuchElementException.
     */
    override suspend operator fun invoke(param: Unit?): LocationEntity =
        execute(param).awaitFirst()
}
