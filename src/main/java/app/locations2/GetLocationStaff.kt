package app.locations2

import app.location.LocationRepository
import app.location.model.HourOfOperationEntity
import mf.a_2
import pe.m_2
import usecase.SyncUseCase

class GetLocationStaff(private val locationRepository: LocationRepository):
    SyncUseCase<Long?, m_2<List<HourOfOperationEntity>>>
{
    /**
     * A null id is rejected before the repository is called.
     */
    @Suppress("RedundantNullableReturnType")
    override fun execute(param: Long?): m_2<List<HourOfOperationEntity>> =
        param?.let(::getStaffList)?:
        m_2.u<List<HourOfOperationEntity>>(IllegalArgumentException())

    fun getStaffList(locationId: Long): m_2<List<HourOfOperationEntity>> =
        locationRepository.getLocationResources(locationId).X(a_2.c())
}
