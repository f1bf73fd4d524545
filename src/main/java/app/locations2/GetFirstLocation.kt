package app.locations2

import app.location.model.LocationEntity
import app.query.QueryParams
import dj.a
import pe.m_2
import usecase.SyncUseCase
import usecase.UseCase

class GetFirstLocation(
    private val getLocations: GetFilteredLocations):
    SyncUseCase<Unit,m_2<LocationEntity>>, UseCase<Unit, LocationEntity>
{
    /**
     * Uses default QueryParams. firstOrNull gives null when the list is empty.
     */
    override fun execute(param: Unit?): m_2<LocationEntity> =
        getLocations.execute(QueryParams())
            .K<LocationEntity>(List<LocationEntity>::firstOrNull)

    override suspend fun executeSuspend(param: Unit?): LocationEntity =
        execute(param).a()
}
