package app.locations2

import app.location.model.LocationEntity
import app.query.QueryParams
import pe.m_2
import usecase.SyncUseCase

class GetLocationById(private val getLocations: GetFilteredLocations):
    SyncUseCase<Long,m_2<LocationEntity>>
{
    /**
     * A null id is turned into an IllegalArgumentException without any lookup.
     */
    @Suppress("RedundantNullableReturnType")
    override fun execute(param: Long?): m_2<LocationEntity> =
        param?.let(::getLocationById)?: m_2.u<LocationEntity>(IllegalArgumentException())

    /**
     * Loads the whole filtered list and searches it in memory. An unknown id gives null from find.
     */
    fun getLocationById(locationId: Long): m_2<LocationEntity> =
        getLocations.execute(QueryParams()).K { locations -> locations.find { it.id == locationId } }
}
